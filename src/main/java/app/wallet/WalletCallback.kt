package app.wallet

import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.wallet.Wallet

/**
 * The wallet screen's actions, called from its rows (app.wallet.items, app.viewtype) and dialogs.
 */
interface WalletCallback {
    // internal wallet card
    fun buyForCash()
    fun send(wallet: Wallet)
    fun deposit(wallet: Wallet)
    fun showInfo(wallet: Wallet)
    fun selectCurrency(wallet: Wallet)

    // linked (external) wallet card
    fun showWalletInfo(wallet: Wallet)
    fun selectWalletCurrency(wallet: Wallet)

    // Arc8 Pay card
    fun topUpTokens()
    fun withdrawTokens()
    fun showPayWalletInfo()
    fun selectVirtualToken()

    fun showAllTransactions()

    // collectibles
    fun openGBot(gBot: GBot)
    fun openNft(nft: Nft)

    // the cash purchase dialog
    fun onBuyForCash(wallet: Wallet)
}
