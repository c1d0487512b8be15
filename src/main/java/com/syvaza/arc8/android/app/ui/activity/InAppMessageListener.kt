/*
 * Routes actions from the in-app message dialog to screens on the tab bar, and reports campaign
 * clicks to Firebase In-App Messaging and to the app's event log. Most actions hand off directly
 * to a tab bar method or a navigation destination. openReferral instead searches the navigation
 * host's child fragments for a PlayFragment, whose view model supplies the referral tier and share
 * link.
 */
package com.syvaza.arc8.android.app.ui.activity

import androidx.navigation.fragment.NavHostFragment
import com.syvaza.arc8.android.app.R
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import app.dialog.InAppMessageDialog
import app.dialog.ReferralRewardDialog
import app.image.LogEventProvider
import app.navigation.PlayFragment
import org.koin.android.ext.android.get

class InAppMessageListener(
    private val bar: MainActivityTabBar,
    private val callbacks: FirebaseInAppMessagingDisplayCallbacks
) : InAppMessageDialog.Listener {
    override fun onCampaignClicked(campaignId: String) {
        // A failure to report the click is only logged, so the campaign click still reaches
        // the app's analytics.
        try { callbacks.messageClicked(Action.builder().build()) } catch (e: Exception) { e.printStackTrace() }
        bar.get<LogEventProvider>().logEvent("in_app_campaign_click", campaignId)
    }

    override fun openReferral() {
        // Expects the first fragment in the fragment manager to be the NavHostFragment; any other
        // first fragment makes the cast throw, and an empty list makes first() throw.
        for (fragment in (bar.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments) {
            if (fragment !is PlayFragment)
                continue
            // Without a tier no dialog is shown; a missing share URL is passed as an empty string.
            fragment.viewModel.referralTier?.let { tier ->
                bar.showDialog(
                    ReferralRewardDialog.create(tier, fragment.viewModel.usersRepo.getUserOrEmpty().referralShareUrl ?: "")
                )
            }
            // Only the first PlayFragment is considered, whether or not it had a tier.
            break
        }
    }

    override fun openGame(gameId: Int) = bar.openGame(gameId)

    /**
     * The shop is reached by scrolling the home screen to position 0.
     */
    override fun openShop() = bar.scrollHomeTo(0)

    override fun openProfile() = bar.openProfile()

    override fun openSeason() = bar.navController.navigate(R.id.seasonFragment)

    override fun openTournament(tournamentId: Int) = bar.launchTournament(tournamentId)

    override fun openWallet() = bar.openRewardsTab()

    override fun openEventList(gameId: Int) = bar.selectHomeTab(gameId)

    override fun openDashboard() = bar.onRefreshHome()
}
