package app.wallet

import com.syvaza.arc8.android.app.model.wallet.Wallet

/**
 * What a wallet list tells its screen (MiningWalletViewModel.setListener): a load starting, ending
 * empty or failing, and changes to single wallets.
 */
interface WalletListener {
    fun onWalletChanged(wallet: Wallet)
    fun onWalletAdded(wallet: Wallet)
    fun onWalletRemoved(wallet: Wallet)
    fun onError()
    fun onLoadStarted()
    fun onEmpty()
    fun onRetry()
    fun onCancelled()
    fun onWalletUpdated(wallet: Wallet)
    fun hideWalletBar()
}
