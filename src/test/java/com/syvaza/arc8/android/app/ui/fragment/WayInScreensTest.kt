/*
 * Robolectric tests that start the app with AppLaunch.start() against the server held by
 * ServerRule, then drive the way in (onboarding, guest or email sign-up, avatar choice) and the
 * profile's settings (Google log-in, sign-out, admin URL, onboarding again, account deletion) by
 * clicking real views. Each test sets the shared activity field, either directly or through
 * openSettings, and every helper reads it, so a test must start the app before calling shown(),
 * destination() or row(). Settings tests sign in through the repository first, because
 * openSettings starts the app and goes straight to the profile. Results are checked on the
 * navigation destination, the repository and the server's user state.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import avatar.AvatarItem
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation.MonsterHomeFragment
import app.dialog.CustomUrlDialog
import app.dialog.LoginDialogFragment
import app.image.AppPrefs
import app.image.AvatarUtils
import app.repository.UserRepository
import app.viewmodel.ProfileViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.api.ApiResult

/**
 * A new user's way in (onboarding, then sign-up as a guest or by email), a signed-in user's profile -> settings
 * (log in with Google, onboarding reopened, delete account), all from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WayInScreensTest {
    /**
     * Tests read serverRule.server.state.users directly to count accounts and to check googleId
     * and photoUrl, so server-side effects are asserted without going through the app.
     */
    @get:Rule val serverRule = ServerRule()
    /**
     * A getter, not a stored value: each read asks Koin again, so it returns the repository the
     * started app's graph holds at that moment.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)
    /**
     * Set either by a test's AppLaunch.start() or by openSettings; shown(), destination(), row()
     * and rows() throw or misbehave if they run before it is set.
     */
    private lateinit var activity: MainActivityTabBar

    @Test
    fun aNewUserSkipsOnboardingToSignUpAndPlaysAsAGuest() {
        activity = AppLaunch.start()
        assertEquals(R.id.onboardingFragment, destination())
        (shown() as OnboardingFragment).vb.skipBtn.performClick()
        // The new screen can become the primary navigation fragment before its view exists, so the
        // wait also needs a view; requireView() would throw otherwise.
        waitFor { shown() is AuthFragment && shown().view != null }
        assertEquals(null, activity.navController.previousBackStackEntry)  // back from sign-up leaves the app
        (shown() as AuthFragment).vb.actionButton.performClick()  // play as a guest
        // Either destination is accepted, because a guest may go straight home or first pass
        // through the monster onboarding that the later guest test walks.
        waitFor { destination() == R.id.homeFragment || destination() == R.id.onboardingMonsterFragment }
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun aNewUserFinishesOnboardingAndSignsUpByEmailWithAnAvatarChosen() {
        activity = AppLaunch.start()
        val onboarding = shown() as OnboardingFragment
        repeat(6) { onboarding.vb.primaryButton.performClick() }  // five steps, then done
        signUpByEmail()
        // The avatar screen's choice, as it hands it back (its list's rows, item_avatar, have no binding to lay out here).
        shown().findNavController().currentBackStackEntry!!.savedStateHandle[AvatarItem.Keys.avatar()] = AvatarUtils.getAvatars()[0].key()
        // The nickname field is an EditTextView wrapper; its inner editText is the widget that
        // takes the text.
        shown().requireView().findViewById<EditTextView>(R.id.nickname).editText.setText("Newbie")
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()
        waitFor { destination() == R.id.homeFragment }
        assertEquals("Newbie", users.getUserOrEmpty().nickname)
    }

    @Test
    fun aGuestsFirstMonsterEndsOnTheBeastsTabWithTheInventoryLoaded() {
        activity = AppLaunch.start()
        (shown() as OnboardingFragment).vb.skipBtn.performClick()
        waitFor { shown() is AuthFragment && shown().view != null }
        (shown() as AuthFragment).vb.actionButton.performClick()  // play as a guest
        waitFor { shown() is OnboardingMonsterFragment && shown().view != null }
        repeat(3) { (shown() as OnboardingMonsterFragment).vb.actionButton.performClick() }  // welcome, evolve, NFT
        // findViewById is read as nullable because the home pager may not be inflated yet on the
        // early polls; the wait holds until home is shown on the wallet tab.
        waitFor { destination() == R.id.homeFragment && activity.findViewById<ViewPager2?>(R.id.homePager)?.currentItem == TabBar.walletPosition }
        // The page at TabBar.walletPosition is cast to MonsterHomeFragment; the cast throws if
        // that tab holds another screen.
        val beasts = activity.homeFragment!!.myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
        waitFor { beasts.view?.findViewById<View>(R.id.foodContainer) != null }  // the guest's monster and food
        val login = AppLaunch.opened<LoginDialogFragment>(activity)
        // Back is pressed while the guest's log-in dialog is still open; the app is expected to
        // finish only once the dialog closes, which the wait after the close click checks.
        activity.onBackPressed()  // home is the first screen now: Back, taken once the guest's log-in dialog closes, leaves the app
        val close = login.requireView().findViewById<View>(R.id.closeBtn)
        // A positive height shows the close button was laid out, so it is reachable on screen and
        // not merely present in the tree.
        assertTrue(close.height > 0)
        close.performClick()
        waitFor { activity.isFinishing }
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun anEmailSignUpAsksForAnAvatarAndGoesHomeOnceItIsChosen() {
        activity = AppLaunch.start()
        (shown() as OnboardingFragment).vb.skipBtn.performClick()
        signUpByEmail()
        // A rival's name first: the sign-up is refused, and leaves no account at the server.
        val accounts = serverRule.server.state.users.size
        val profile = (shown() as FinishProfileFragment).getViewModel<ProfileViewModel>()
        shown().requireView().findViewById<EditTextView>(R.id.nickname).editText.setText("Nova")
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()
        // Polls the view model's profile result until its status is ERROR, because the refusal
        // arrives asynchronously.
        waitFor { profile.profileResult().value?.status == ApiResult.Status.ERROR }
        assertEquals(accounts, serverRule.server.state.users.size)
        shown().requireView().findViewById<EditTextView>(R.id.nickname).editText.setText("Newbie")
        shown().requireView().findViewById<View>(R.id.continueBtn).performClick()  // registered without an avatar
        waitFor { shown() is ChooseAvatarFragment && shown().view != null }
        // Row 0 is skipped; index 1 is taken as the first preset avatar.
        AppLaunch.rows(shown().requireView().findViewById(R.id.listView)).elementAt(1).performClick()  // the first preset
        waitFor { destination() == R.id.homeFragment }
        assertEquals("Newbie", users.getUserOrEmpty().nickname)
        // A non-null photoUrl on the server-side user shows that the avatar choice reached the
        // server, not only local state.
        assertNotNull(serverRule.server.state.users[users.getUserOrEmpty().id]!!.photoUrl)
    }

    /** From sign-up's two ways in, by email, to the finish-profile screen. */
    private fun signUpByEmail() {
        waitFor { shown() is AuthFragment && shown().view != null }
        val auth = shown() as AuthFragment
        // The email button has no id used here, so it is taken as the first ButtonView, in
        // depth-first order, that is not the guest action button.
        buttons(auth.requireView()).first { it !== auth.vb.actionButton }.performClick()  // sign up by email
        waitFor { shown() is SignUpFragment && shown().view != null }
        shown().requireView().findViewById<EditTextView>(R.id.email).editText.setText("new@example.com")
        val password = shown().requireView().findViewById<EditTextView>(R.id.password)
        password.editText.setText("secret1")
        // The form is submitted through the keyboard's Done action on the password field, not
        // through a button.
        password.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { shown() is FinishProfileFragment && shown().view != null }
    }

    @Test
    fun settingsLogsInWithGoogleAfterARefusedSignIn() {
        runBlocking { users.loginWithGoogle("google-token-1"); users.registerWithPassword("player@example.com", "secret1", "Player", null, null) }
        openSettings()
        row(R.id.loginBtn).performClick()
        waitFor { shown() is LoginFragment && shown().view != null }
        val login = shown() as LoginFragment
        login.vb.mSecondaryButton.performClick()  // Google
        // The account's sign-in is refused by the server (no token it knows as one).
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, ""))
        // The divider going back to GONE is the sign the test waits on that the refused attempt
        // was handled; the user must still be on the log-in screen.
        waitFor { login.vb.mDivider.visibility == View.GONE }
        assertEquals(R.id.loginFragment, destination())
        // The second attempt starts a new sign-in activity, so nextStartedActivityForResult below
        // answers that new request.
        login.vb.mSecondaryButton.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token-1"))
        waitFor { destination() == R.id.homeFragment }
        assertEquals("google-token-1", serverRule.server.state.users[users.getUserOrEmpty().id]!!.googleId)
    }

    @Test
    fun settingsSignOutDialogSignsUpWithGoogle() {
        // An email account, no Google or Facebook one linked: signing out warns.
        runBlocking { users.registerWithPassword("player@example.com", "secret1", "Player", null, null) }
        openSettings()
        // button_5 is the sign-out row; an email-only account gets the warning dialog instead of
        // an immediate sign-out.
        row(R.id.button_5).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is app.dialog.FacebookSupportDialog && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is app.dialog.FacebookSupportDialog }
            .requireView().findViewById<View>(R.id.signUpWithGoogleBtn).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token-2"))
        // Both conditions are needed: home alone could be reached before the server records the
        // new Google user.
        waitFor { destination() == R.id.homeFragment && serverRule.server.state.users.values.any { it.googleId == "google-token-2" } }
    }

    @Test
    fun settingsSignsAGoogleAccountOut() {
        runBlocking { users.loginWithGoogle("google-token-1") }
        openSettings()
        row(R.id.button_5).performClick()  // linked to Google: no warning
        waitFor { !users.isLoggedIn() }  // the server took the sign-out (the tokens go only then)
        // At the inventory tab, which the sign-out opened first; or, where the server answered while settings still
        // showed, through the splash at a signed-out player's way in.
        assertTrue(destination() in setOf(R.id.homeFragment, R.id.onboardingFragment))
    }

    @Test
    fun settingsAdminModeSetsACustomGameUrl() {
        runBlocking { users.loginWithGoogle("google-token-1") }
        openSettings()
        // Visibility is read on the parent, because the admin tools' container is what hides, not
        // the button itself.
        assertEquals(View.GONE, (row(R.id.customUrlBtn).parent as View).visibility)  // the admin tools
        val list = shown().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The last settings row toggles admin mode; rows() lays the list out again on each poll so
        // the changed rows are seen.
        rows(list).last().performClick()  // the admin-mode row
        waitFor { rows(list).any { (it.findViewById<View>(R.id.customUrlBtn)?.parent as View?)?.visibility == View.VISIBLE } }
        row(R.id.customUrlBtn).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CustomUrlDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is CustomUrlDialog }.requireView()
        dialog.findViewById<EditTextView>(R.id.urlEditText).editText.setText("https://games.example.com/")
        dialog.findViewById<View>(R.id.setCustom).performClick()
        // Asserted with no wait, so the dialog's set action is expected to write the preference
        // synchronously on click.
        assertEquals("https://games.example.com/", get<AppPrefs>(AppPrefs::class.java).getString(AppPrefs.keyGameCustomUrl, null))
    }

    @Test
    fun settingsReopensOnboardingWhichReturnsThere() {
        runBlocking { users.loginWithGoogle("google-token-1") }
        openSettings()
        row(R.id.fourth_column).performClick()  // licenses: onboarding again
        waitFor { shown() is OnboardingFragment && shown().view != null }
        (shown() as OnboardingFragment).vb.skipBtn.performClick()
        // Onboarding opened from settings returns to settings when skipped, not to sign-up.
        waitFor { destination() == R.id.settingsFragment }
    }

    @Test
    fun settingsDeletesTheAccountAfterTheWordAndTheNextStartIsANewUsers() {
        runBlocking { users.loginWithGoogle("google-token-1") }
        openSettings()
        row(R.id.accountBtn).performClick()
        waitFor { shown() is DeleteAccountFragment && shown().view != null }
        val input = shown().requireView().findViewById<EditTextView>(R.id.input)
        val delete = shown().requireView().findViewById<ButtonView>(R.id.button)
        input.editText.setText("delete")
        // Lowercase "delete" keeps the button disabled, so the confirmation word must match
        // "DELETE" exactly, case included.
        assertFalse(delete.isEnabled)
        input.editText.setText("DELETE")
        delete.performClick()
        waitFor { shown() is GoodbyeFragment && shown().view != null }
        // Back from the goodbye screen lands on onboarding, as for a new user.
        activity.onBackPressed()
        waitFor { destination() == R.id.onboardingFragment }
        // An ERROR from fetchUser shows the server no longer knows the account, while isLoggedIn
        // shows the local session was cleared.
        assertEquals(ApiResult.Status.ERROR, runBlocking { users.fetchUser() }.status)
        assertFalse(users.isLoggedIn())
    }

    /** From the start: the action bar's avatar opens the profile, its header's settings action the settings. */
    private fun openSettings() {
        // Starts the app itself, so any sign-in must happen before this call.
        activity = AppLaunch.start()
        activity.findViewById<View>(R.id.avatarLayout).performClick()
        waitFor { shown() is ProfileFragment && shown().view != null }
        // firstNotNullOf throws if no laid-out row holds the settings action.
        rows(shown().requireView().findViewById(R.id.recycler_view)).firstNotNullOf { it.findViewById<View>(R.id.settingsBtn) }.performClick()
        waitFor { shown() is SettingsFragment && shown().view != null }
    }

    /** The settings row view with [id]. */
    private fun row(id: Int): View = rows(shown().requireView().findViewById(R.id.recycler_view)).firstNotNullOf { it.findViewById<View>(id) }

    /**
     * Lays the RecyclerView out by hand: without a layout pass it has no child views under
     * Robolectric, so childCount would be 0. It first waits for adapter items, then uses
     * measure(0, 0) (unspecified specs) and a 1000 by 10000 frame tall enough to bind the rows
     * these tests reach.
     */
    private fun rows(list: RecyclerView): List<View> {
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Walks the view tree depth first, in child order, so the list order matches the screen's
     * layout order.
     */
    private fun buttons(view: View): List<ButtonView> = when (view) {
        is ButtonView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The current navigation destination id, as AppLaunch reads it from the activity.
     */
    private fun destination() = AppLaunch.destination(activity)

    /** The screen navigation shows (the dialogs the screens queue share its container). */
    private fun shown() = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
}
