package config

/**
 * The app's fixed settings: list spacings (dp), currency tickers, rarity names, notification
 * ids and the names of the screens a tournament can be opened from.
 *
 * Links to the app's web pages (its website, legal pages, help and support, social channels,
 * exchanges, block explorers) are pages of the game's server: its address from ApiConfig, path
 * "pages/<name>". AppUtils.openUrl skips an empty link.
 */
object AppConfig {

    // ---- links: pages of the game's server ----
    fun page(name: String): String = ApiConfig.getBaseUrl() + "pages/" + name

    val websiteUrl get() = page("website")
    val howToBuyUrl get() = page("how-to-buy")
    val quickswapUrl get() = page("exchange")
    val connectWalletUrl get() = page("connect-wallet")
    val discordUrl get() = page("discord")
    val twitterUrl get() = page("twitter")
    const val telegramUsername = ""
    val telegramLink get() = page("telegram")
    val learnMoreUrl get() = page("learn-more")
    val v3Url get() = page("v3")
    val CUSTOMER_SUPPORT get() = page("support")
    val TERM_OF_USE get() = page("terms")
    /** The app opened by its package when installed, else its store page. */
    const val playStorePackage = ""
    val playStoreUrl get() = page("store")

    fun getHelpUrl(): String = page("help")
    fun termsUrl(): String = TERM_OF_USE
    fun termsOfServiceUrl(): String = TERM_OF_USE
    fun privacyUrl(): String = page("privacy")
    fun privacyPolicyUrl(): String = privacyUrl()
    fun bscScanBaseUrl(): String = page("explorer/tx/")
    fun getBscScanAddressUrl(): String = page("explorer/address/")

    // ---- currencies ----
    fun getDefaultTicker(): String = "GMEE"
    fun getDefaultCurrency(): String = getDefaultTicker()
    fun getGmeeTicker(): String = "GMEE"
    fun getCompactTicker(): String = getGmeeTicker()
    fun softCurrencyTicker(): String = "COIN"

    // ---- rarities, lowercase as the code compares them ----
    fun commonRarity(): String = "common"
    fun uncommonRarity(): String = "uncommon"
    fun rareRarity(): String = "rare"
    fun legendaryRarity(): String = "legendary"
    fun getRarityCommon(): String = commonRarity()
    fun getRarityUncommon(): String = uncommonRarity()
    fun getRarityRare(): String = rareRarity()
    fun getRarityLegendary(): String = legendaryRarity()
    fun commonFoodChart(): String = commonRarity()
    fun uncommonFoodChart(): String = uncommonRarity()
    fun rareFoodChart(): String = rareRarity()
    fun legendaryFoodChart(): String = legendaryRarity()

    // ---- list spacings, dp ----
    const val SPACING_SMALL = 8
    const val SPACING_LARGE = 24
    const val SPACE_SCREEN_TOP = 16
    const val SPACE_TRANSACTIONS_TOP = 8
    fun spaceSmall(): Int = SPACING_SMALL
    fun spaceLarge(): Int = SPACING_LARGE
    fun rowSpacing(): Int = 4
    fun itemSpacing(): Int = 8
    fun groupSpacing(): Int = 12
    fun blockSpacing(): Int = 16
    fun sectionSpacing(): Int = 24

    // ---- notifications; the request code is the one AppUtils.requestNotificationPermission asks with ----
    fun notificationRequestCode(): Int = 1
    fun notificationGroup(): String = "arc8_notifications"
    fun summaryNotificationId(): Int = 0

    // ---- screens a tournament is opened from (the originScreen argument) ----
    fun localScreen(): String = "local"
    fun surveyBonusScreen(): String = "survey_bonus"
}
