package app.image

import config.AppConfig

/**
 * More of the app's fixed settings (see config.AppConfig): list spacings (dp), tickers, the keys a
 * screen hands a result back under, notification ids and the monster-part rarity names.
 * Its links, as AppConfig's, are pages of the game's server.
 */
class AppConfig2 {
    companion object {
        // monster-part rarities, lowercase as MonsterPart compares them
        const val MONSTER_PART_RARITY_COMMON = "common"
        const val MONSTER_PART_RARITY_UNCOMMON = "uncommon"
        const val MONSTER_PART_RARITY_RARE = "rare"
        const val MONSTER_PART_RARITY_LEGENDARY = "legendary"

        // food-chart tiers 1..3 above common
        fun rarity1(): String = MONSTER_PART_RARITY_UNCOMMON
        fun rarity2(): String = MONSTER_PART_RARITY_RARE
        fun rarity3(): String = MONSTER_PART_RARITY_LEGENDARY

        // ---- list spacings, dp ----
        val spaceSmall: Int = AppConfig.SPACING_SMALL
        val spaceMedium: Int = 16
        val spaceLarge: Int = AppConfig.SPACING_LARGE
        val spaceBefore: Int = 8
        val spaceAfter: Int = 16
        val headerSpacing: Int = 16
        fun spaceSmall(): Int = spaceSmall
        fun spaceLarge(): Int = spaceLarge
        fun itemSpace(): Int = 8
        fun dividerSpace(): Int = 16
        fun gameRowSpace(): Int = 8
        fun topSpace(): Int = 16
        fun topSpacing(): Int = topSpace()
        fun bottomSpace(): Int = 100
        fun bottomSpacing(): Int = bottomSpace()

        // ---- currencies ----
        val tokenSymbol: String = AppConfig.getGmeeTicker()
        fun defaultCurrency(): String = AppConfig.getDefaultCurrency()
        fun feeCurrency(): String = AppConfig.getGmeeTicker()
        fun getTokenId(): String = AppConfig.getGmeeTicker()
        fun getUsdCurrencyId(): String = "USD"

        // ---- the key a scanned address is handed back to the previous screen under ----
        val addressResultKey: String = "scanned_address"
        fun scanResultKey(): String = addressResultKey
        fun scannedAddressKey(): String = addressResultKey

        // ---- notifications; the report extra marks a launch from a "report resolved" push ----
        fun notificationGroup(): String = AppConfig.notificationGroup()
        fun getNotificationGroup(): String = notificationGroup()
        fun summaryNotificationId(): Int = AppConfig.summaryNotificationId()
        fun reportExtraKey(): String = "notification_type"
        fun reportExtraValue(): String = "reportResolved"

        // ---- timings ----
        fun animationDelay(): Long = 1000L
        // position reported for a game that is not in the list
        fun defaultGamePosition(): Int = 0

        // ---- links: pages of the game's server (AppConfig.page) ----
        val infoUrl: String get() = AppConfig.page("info")
        val nftInfo: String get() = AppConfig.page("nft-info")
        val buyCryptoExchange: String get() = AppConfig.quickswapUrl
        fun infoUrl(): String = infoUrl
        fun getDescriptionUrl(): String = AppConfig.page("description")
        fun getPolygonInfoUrl(): String = AppConfig.page("polygon")
        fun getPolygonWalletUrl(): String = AppConfig.page("polygon-wallet")
        fun bscScanTransactionUrl(): String = AppConfig.bscScanBaseUrl()
    }
}
