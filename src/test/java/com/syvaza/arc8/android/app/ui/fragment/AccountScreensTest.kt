/*
 * Opens one screen of the app's navigation graph at a time with AppLaunch.open and drives its
 * views by id through typing, IME actions and clicks. It then checks where navigation went, what
 * UserRepository and AppPrefs hold, and what ServerRule's server recorded. setUp signs in an
 * anonymous user before every test, and open stores the hosting activity that destination, shown
 * and the dialog lookups read. Screens are opened without layout, so lists are measured and laid
 * out by hand (rows, reportIssue) before their children can be found. The report tests share
 * reportIssue, which opens a tournament's info screen and then its report dialog.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BasicDialog
import app.image.AppPrefs
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.ui.dialog.ReportIssueDialog
import app.ui.dialog.ReportedIssueDialog
import avatar.AvatarItem
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.season.YourStandingView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import remote.api.ApiResult
import state.UiState
import java.time.Duration

/**
 * The account jobs (sign up, profile, settings, password reset, issue reports; the way in from the start is
 * WayInScreensTest's): each
 * screen in MainActivityTabBar's NavHostFragment with the app's graph started at it, its view model from the
 * app's Koin modules, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    /**
     * Set in setUp from Koin, so it is the same repository the screens use.
     */
    private lateinit var users: UserRepository
    /**
     * Replaced by every open call and by the recreate in the report test; the helpers at the end
     * always read the latest value.
     */
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        users = get(UserRepository::class.java)
        // Tests that need another account register it on top of this anonymous session.
        runBlocking { users.registerAnonymousUser() }
    }

    /** Not laid out: the avatar screen (after sign-up) lays out rows whose binding class is not built yet. */
    private fun open(destination: Int, args: Bundle? = null) =
        AppLaunch.open(destination, args, visible = false).also { activity = it.requireActivity() as MainActivityTabBar }

    @Test
    fun signUpCarriesTheEmailToFinishProfileWhichRegistersIt() {
        val screen = open(R.id.signUpFragment)
        screen.requireView().findViewById<EditTextView>(R.id.email).editText.setText("new@example.com")
        val password = screen.requireView().findViewById<EditTextView>(R.id.password)
        password.editText.setText("secret1")
        // The Done action on the password field submits the form; no button is clicked.
        password.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shown() is FinishProfileFragment }
        val nickname = shown().requireView().findViewById<EditTextView>(R.id.nickname)
        waitFor { nickname.text.isNotEmpty() }  // the signed-in (anonymous) user's nickname
        nickname.editText.setText("Newbie")
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()
        // Registered with no avatar chosen: the avatar screen is next.
        waitFor { destination() == R.id.chooseAvatarFragment }
        // Read from the repository after navigation, so the registration's user has already
        // replaced the anonymous one.
        assertEquals("Newbie", users.getUserOrEmpty().nickname)
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun signUpWithARegisteredEmailStaysWithAnError() {
        // Registers this email first, so the sign-up below meets an email that is already taken.
        runBlocking { users.registerWithPassword("taken@example.com", "secret1", "Taken", null, null) }
        val screen = open(R.id.signUpFragment)
        screen.requireView().findViewById<EditTextView>(R.id.email).editText.setText("taken@example.com")
        val password = screen.requireView().findViewById<EditTextView>(R.id.password)
        password.editText.setText("secret1")
        password.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Reads the view model's sign-up LiveData directly; the test waits for any result, then
        // requires ERROR status and no navigation away from signUpFragment.
        val result = (screen as SignUpFragment).vb.viewModel.getSignUpResult()
        waitFor { result.value != null }
        assertEquals(ApiResult.Status.ERROR, result.value!!.status)
        assertEquals(R.id.signUpFragment, destination())
    }

    @Test
    fun finishProfileWithAnAvatarChosenOpensHome() {
        // The home action carries no arguments: home reads the graph's defaults (its referral: none).
        val screen = open(R.id.finishProfileFragment)
        val nickname = screen.requireView().findViewById<EditTextView>(R.id.nickname)
        waitFor { nickname.text.isNotEmpty() }  // the user loaded (a chosen avatar first would hold it back)
        // Stores avatar 1 in the current back-stack entry's savedStateHandle under AvatarItem's
        // key, as a picked avatar would be returned, so continuing leads to home and not to
        // chooseAvatarFragment.
        screen.findNavController().currentBackStackEntry!!.savedStateHandle[AvatarItem.Keys.avatar()] = 1
        nickname.editText.setText("Finisher")
        screen.requireView().findViewById<View>(R.id.continueBtn).performClick()
        waitFor { destination() == R.id.homeFragment }
        assertEquals(null, (shown() as HomeFragment).navArgs.referral)
    }

    @Test
    fun profileListsTheUserAndOpensTheEditor() {
        val screen = open(R.id.profileFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Once rows exist, the loading view must be gone.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.loadingView).visibility)
        // An in-game currency row shows its token's name and the player's amount (the stand-in's "Gems").
        val gems = (serverRule.me(activity).balances["GEM"]!! / 1_000_000).toString()
        // Currency rows are children of a nested RecyclerView inside a profile row; rows() lays
        // out the outer list first, but the nested list's children are read as they are.
        fun currencyRows() = rows(list).mapNotNull { it.findViewById<RecyclerView>(R.id.list) }
            .flatMap { currencies -> (0 until currencies.childCount).map { currencies.getChildAt(it) } }
        waitFor { currencyRows().any { "${it.findViewById<TextView>(R.id.name_text_2)?.text}" == "Gems" && "${it.findViewById<TextView>(R.id.amount_text_3)?.text}" == gems } }
        // One row a token: the soft currency (Coins) is also one of the player's assets.
        assertEquals(listOf("Coins", "Gems", "Luck"), currencyRows().map { "${it.findViewById<TextView>(R.id.name_text_2).text}" }.sorted().toList())
        screen.requireView().findViewById<View>(R.id.card).performClick()
        waitFor { destination() == R.id.editProfileFragment }
    }

    @Test
    fun profileShowsTheStandingOfAPlayedGameAndShowAllOpensItsRanks() {
        val tournaments = get<TournamentRepository>(TournamentRepository::class.java)
        runBlocking {
            // Joins tournament 1 and saves one score of 4,200, so the profile has a played game to
            // show a standing for.
            tournaments.joinTournament(1)
            tournaments.saveTournamentScore(1, arrayListOf(RemoteGameScore(4_200, 30_000L, 1, "", "")), arrayListOf(), "", "")
        }
        val screen = open(R.id.profileFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        var standing: YourStandingView? = null
        waitFor {
            // Measures and lays out on every poll, because the screen is not laid out and the
            // standing row can arrive after the first data.
            list.measure(0, 0); list.layout(0, 0, 1000, 20000)
            standing = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<YourStandingView>(R.id.yourStandingView) }
            standing != null
        }
        standing!!.findViewById<View>(R.id.showAllBtn).performClick()
        waitFor { shown() is GameRanksOverviewFragment }
        val ranks = (shown() as GameRanksOverviewFragment).vb.rootLayout
        waitFor { ranks.childCount == 1 }  // the one game played
    }

    @Test
    fun editNicknameRefusesATakenOneAndSavesAFreeOne() {
        // Another player holds "Taken"; then this device plays as a new anonymous user.
        runBlocking { users.registerWithPassword("other@example.com", "secret1", "Taken", null, null); users.registerAnonymousUser() }
        val screen = open(R.id.editProfileFragment) as EditProfileFragment
        val name = screen.vb.nameInput
        waitFor { name.text.isNotEmpty() }  // the user's own nickname
        // The nickname before the edit, used to prove that the refused save left the server
        // unchanged.
        val before = name.text
        name.editText.setText("Taken")
        // The check runs 500 ms after the last keystroke.
        waitFor(step = Duration.ofMillis(100)) { name.textField.error == screen.getString(R.string.nickname_rules_err_message) }
        val statuses = mutableListOf<UiState?>()
        // observeForever records every status from here on; the test expects the save's answer as
        // the second entry, after the state the check left.
        screen.vb.viewModel!!.nicknameStatus.observeForever { statuses += it }
        screen.saveNickname()
        waitFor { statuses.size == 2 }  // the server's refusal
        assertEquals(UiState.ResultStatus.ResultCode.ERROR, statuses[1]!!.code)
        // fetchUser asks the server again, so this checks the stored nickname and not the screen's
        // copy.
        assertEquals(before, runBlocking { users.fetchUser() }.data!!.result!!.user.nickname)
        name.editText.setText("Free1")
        // Waits, polling every 100 ms, until the check on "Free1" reports OK before saving again.
        waitFor(step = Duration.ofMillis(100)) { statuses.lastOrNull()?.code == UiState.ResultStatus.ResultCode.OK }
        screen.saveNickname()
        waitFor { screen.vb.viewModel!!.userLiveData.value?.nickname == "Free1" }
        assertEquals("Free1", runBlocking { users.fetchUser() }.data!!.result!!.user.nickname)
    }

    @Test
    fun settingsTurnsTheAppSoundOff() {
        val screen = open(R.id.settingsFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Laid out once the adapter has items, so the rows exist as child views.
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        val sound = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOf { it.findViewById<SwitchCompat>(R.id.switch_compat) }
        assertTrue(sound.isChecked)
        sound.performClick()
        // Read with a default of true, so the assertion holds only if the click stored false.
        assertFalse(get<AppPrefs>(AppPrefs::class.java).getBoolean(AppPrefs.keyAppSoundOn, true))
    }

    @Test
    fun settingsShowsTheSavedPushSettingOn() {
        // Saved on the server before the screen opens, so the switch must show the stored value on
        // its first bind.
        runBlocking { users.updatePushNotifications(true) }
        val screen = open(R.id.settingsFragment)
        // The push setting is the first row containing toggle_2.
        val push = rows(screen.requireView().findViewById(R.id.recycler_view)).firstNotNullOf { it.findViewById<SwitchCompat>(R.id.toggle_2) }
        assertTrue(push.isChecked)
    }

    @Test
    fun resetPasswordRefusesAnEmptyEmailAndMailsAKnownOne() {
        runBlocking { users.registerWithPassword("player@example.com", "secret1", "Player", null, null) }
        val screen = open(R.id.resetPasswordFragment)
        val email = screen.requireView().findViewById<EditTextView>(R.id.email)
        screen.requireView().findViewById<View>(R.id.resetPasswordBtn).performClick()
        // With the field empty, the click only sets the default email error on the field and opens
        // no dialog.
        assertEquals(screen.getString(R.string.default_email_text), email.textField.error.toString())  // nothing is sent
        assertEquals(null, ShadowDialog.getLatestDialog())
        email.editText.setText("player@example.com")
        screen.requireView().findViewById<View>(R.id.resetPasswordBtn).performClick()
        // A registered email leads to a dialog being shown.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** A tournament's report button: the report dialog, its list of issue types laid out. */
    private fun reportIssue(): Fragment {
        // The argument "tournamentId" is the id of the first tournament in the server's state.
        val info = open(R.id.tournamentInfoFragment, Bundle().apply { putInt("tournamentId", server.state.tournaments[0].id) }) as TournamentInfoFragment
        // Waits for loading to end, so the report button acts on a loaded tournament.
        waitFor { info.vb.loadingView.visibility == View.GONE }
        info.vb.reportBtn.performClick()
        val dialog = AppLaunch.opened<ReportIssueDialog>(activity)
        // Laid out so the issue-type rows exist as children that the tests pick by index.
        dialog.requireView().findViewById<RecyclerView>(R.id.list).run { measure(0, 0); layout(0, 0, 1000, 4000) }
        return dialog
    }

    @Test
    fun anIssueReportedFromATournamentIsListedUnderSupport() {
        val dialog = reportIssue()
        val types = dialog.requireView().findViewById<RecyclerView>(R.id.list)
        types.getChildAt(3).performClick()  // BUG_IN_GAME
        dialog.requireView().findViewById<EditText>(R.id.description).setText("The timer froze")
        dialog.requireView().findViewById<View>(R.id.reportIssueBtn).performClick()
        // The dialog removes itself once the report is sent.
        waitFor { !dialog.isAdded }
        // the app's thanks for the report
        waitFor { activity.supportFragmentManager.fragments.any { it is BasicDialog && it.view != null } }
        // Closes the thanks dialog and waits until no BasicDialog remains, so the navigation below
        // starts without it.
        activity.supportFragmentManager.fragments.first { it is BasicDialog }.requireView().findViewById<View>(R.id.closeBtn2).performClick()
        waitFor(step = Duration.ofMillis(100)) { activity.supportFragmentManager.fragments.none { it is BasicDialog } }

        // Settings, Support: the player's reported issues; a row opens the report.
        activity.navController.navigate(R.id.settingsFragment)
        waitFor { shown() is SettingsFragment && shown().view != null }
        // The first row holding first_column is the Support entry, which opens
        // ReportedIssuesFragment.
        rows(shown().requireView().findViewById(R.id.recycler_view)).firstNotNullOf { it.findViewById<View>(R.id.first_column) }.performClick()
        waitFor { shown() is ReportedIssuesFragment && shown().view != null }
        val issues = (shown() as ReportedIssuesFragment).vb.recyclerView
        waitFor { rows(issues).any { it.findViewById<View>(R.id.card) != null } }
        val reported = rows(issues).mapNotNull { it.findViewById<View>(R.id.card) }
        // Exactly one report is listed, the one sent above.
        assertEquals(1, reported.size)
        reported[0].performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ReportedIssueDialog && it.view != null } }
        val shownReport = activity.supportFragmentManager.fragments.first { it is ReportedIssueDialog }
        // The opened report shows the description that was typed into the report dialog.
        assertEquals("The timer froze", shownReport.requireView().findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun anIssueReportedAfterTheActivityIsMadeAnewReachesTheServer() {
        reportIssue()
        // The screen turns: the new activity restores the report dialog (its issue is in its arguments).
        activity = AppLaunch.recreate(activity)
        val dialog = AppLaunch.opened<ReportIssueDialog>(activity).requireView()
        dialog.findViewById<RecyclerView>(R.id.list).run { measure(0, 0); layout(0, 0, 1000, 4000); getChildAt(3).performClick() }  // BUG_IN_GAME
        dialog.findViewById<View>(R.id.reportIssueBtn).performClick()
        // The server keeps reports on the user; exactly one must arrive from the restored dialog.
        waitFor { serverRule.me(activity).reports.size == 1 }
    }

    @Test
    fun aLostConnectionIsNotReportable() {
        val dialog = reportIssue().requireView()
        val types = dialog.findViewById<RecyclerView>(R.id.list)
        types.getChildAt(1).performClick()  // INTERNET_CONNECTION_LOST
        // Picking this type shows the not-reportable title and hides both the description field
        // and the send button.
        assertTrue(dialog.findViewById<View>(R.id.nonReportableTitle).isShown)
        assertFalse(dialog.findViewById<View>(R.id.description).isShown || dialog.findViewById<View>(R.id.reportIssueBtn).isShown)
    }

    /** The rows of a list in a screen that is not laid out (see open), laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Waits for items first; otherwise layout would produce no children and the list would
        // come back empty.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The destination of the latest activity stored by open.
     */
    private fun destination() = AppLaunch.destination(activity)

    /**
     * The !! fails the calling test when the activity shows no screen.
     */
    private fun shown() = AppLaunch.screen(activity)!!
}
