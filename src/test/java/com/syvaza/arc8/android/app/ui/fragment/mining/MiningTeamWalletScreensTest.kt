/*
 * Checks the GMEE mining team and wallet screens, each opened directly by AppLaunch.open inside
 * MainActivityTabBar, with a ServerRule server behind them. Accounts are prepared through the
 * Koin-provided UserRepository before a screen opens, including batch requests it builds. Each
 * test then polls with waitFor until the screen's list or dialogs show the expected state.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import app.ui.dialog.TokensInfoDialog
import com.syvaza.android.remote.response.user.GetMiningInfoResponse
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The GMEE mining team and wallet screens, each opened in MainActivityTabBar's graph against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MiningTeamWalletScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        users = get(UserRepository::class.java)
    }

    @Test
    fun theTeamScreenListsThePlayersWhoJoinedWithTheUsersReferralCode() {
        // the inviter, then a new player who enters the inviter's code, then the inviter again
        val code = runBlocking {
            // Signs in as the inviter and reads the referral code from the first batch response's
            // mining info; result!! fails the test if none came back.
            users.loginWithGoogle("inviter")
            (users.sendBatchRequests(listOf(users.buildMiningInfoRequest()))[0].data as GetMiningInfoResponse).result!!.referralCode
        }
        // A second, anonymous player links the code, and that player's nickname is kept as the
        // expected row text.
        val member = runBlocking {
            users.registerAnonymousUser()
            users.sendBatchRequests(listOf(users.buildLinkReferralRequest(code)))
            users.user!!.nickname
        }
        // Signing in again with the same Google token makes the inviter the current user, whose
        // team the screen loads.
        runBlocking { users.loginWithGoogle("inviter") }

        val screen = AppLaunch.open(R.id.miningTeamFragment)
        val view = screen.requireView()
        waitFor { view.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one row is expected, the single member linked above.
        waitFor { list.childCount == 1 }
        assertEquals(member, list.getChildAt(0).findViewById<TextView>(R.id.nickname).text.toString())

        // the user's avatar (in the top bar; the rows have avatars too) opens the profile
        (screen as MiningTeamFragment).vb.avatar.performClick()
        val activity = screen.requireActivity() as MainActivityTabBar
        waitFor { AppLaunch.destination(activity) == R.id.profileFragment }
    }

    @Test
    fun theWalletScreenShowsTheWalletsGmeeBalance() {
        runBlocking { users.registerAnonymousUser() }
        val list = AppLaunch.open(R.id.miningWalletFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // findViewById on the list searches every laid-out row and returns the first amount view
        // found.
        waitFor { list.findViewById<TextView>(R.id.amount) != null }
        // the internal wallet's 50 GMEE that the server gives a new player
        assertEquals("50", list.findViewById<TextView>(R.id.amount).text.toString())
    }

    @Test
    fun theGmeeInfoDialogOpensTheBalanceSheetWhichCloses() {
        runBlocking { users.registerAnonymousUser() }
        val screen = AppLaunch.open(R.id.miningWalletFragment) as MiningWalletFragment
        val fragments = screen.requireActivity().supportFragmentManager
        // Hiding the wallet bar is expected to show the TokensInfoDialog from app.dialog. Its
        // howToGetTokensBtn then opens the TokensInfoDialog imported from app.ui.dialog, a
        // different class with the same simple name.
        screen.hideWalletBar()
        waitFor { fragments.fragments.any { it is app.dialog.TokensInfoDialog && it.view != null } }
        fragments.fragments.first { it is app.dialog.TokensInfoDialog }.requireView().findViewById<View>(R.id.howToGetTokensBtn).performClick()
        waitFor { fragments.fragments.any { it is TokensInfoDialog && it.view != null } }
        val sheet = fragments.fragments.first { it is TokensInfoDialog }
        sheet.requireView().findViewById<View>(R.id.closeBtn).performClick()
        // isAdded turning false shows the sheet was dismissed.
        waitFor { !sheet.isAdded }
    }
}
