/*
 * Builds NavDirections for the actions leaving the main screen. The class cannot be instantiated,
 * so callers use only the companion's factories: four wrap a bare action id with no arguments, and
 * navigateToTransactions wraps its tab index in a private action type.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class MainFragmentDirections private constructor() {
    private class ShowWalletAction(
        private val tabIndex: Int,
    ) : NavDirections {
        override val actionId: Int get() = R.id.showWallet

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("tabIndex", this.tabIndex)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other::class.java != ShowWalletAction::class.java) {
                return false
            }
            val otherAction = other as ShowWalletAction
            return this.tabIndex == otherAction.tabIndex
        }

        /**
         * Equal actions share a tabIndex, so the index itself serves as a consistent hash.
         */
        override fun hashCode(): Int {
            return tabIndex
        }

        override fun toString(): kotlin.String {
            return "ShowWallet(tabIndex=$tabIndex)"
        }
    }

    companion object {
        /**
         * This fires R.id.actionOpenWallet; navigateToSettings fires actionOpenShop and
         * navigateToAllGames fires actionOpenBattle.
         */
        fun navigateToEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenWallet)

        fun navigateToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenShop)

        fun navigateToAllGames(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenBattle)

        fun navigateToProfile(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenProfile)

        /**
         * For example, navigateToTransactions(2) yields action showWallet with a Bundle holding
         * tabIndex = 2.
         */
        fun navigateToTransactions(tabSelected: Int): NavDirections = ShowWalletAction(tabSelected)
    }
}
