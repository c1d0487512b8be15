package app.image

import config.AppConfig

/**
 * Wallet settings read by the wallet screens and dialogs; the values are those of AppConfig and
 * AppConfig2; links are pages of the game's server, as there.
 */
object AppConstants {
    fun getDefaultTicker(): String = AppConfig.getDefaultTicker()
    fun defaultCurrency(): String = AppConfig.getDefaultCurrency()
    fun getCurrencySymbol(): String = AppConfig.getDefaultTicker()

    // the key the scanned address comes back under (see WithdrawFragment)
    fun currencyResultKey(): String = AppConfig2.addressResultKey

    fun infoUrl(): String = AppConfig2.infoUrl
    fun walletInfoUrl(): String = AppConfig.page("wallet-info")
    fun walletExplorerUrl(): String = AppConfig.getBscScanAddressUrl()
    fun transactionExplorerUrl(): String = AppConfig.bscScanBaseUrl()
    fun getExplorerTxUrl(): String = AppConfig.bscScanBaseUrl()
    fun getOpenSeaUrl(): String = AppConfig.page("opensea")
}
