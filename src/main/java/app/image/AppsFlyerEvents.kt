/*
 * Sends analytics events to the AppsFlyer SDK from static companion functions. Each function
 * builds a fresh key-value map and calls logEvent on the shared AppsFlyerLib instance with the
 * caller's Context. Event names are either AppsFlyer's predefined af_ keys or the string constants
 * held in the companion. trackAdRevenue reports through two channels: a plain AppsFlyer event and
 * the ad-revenue SDK's logAdRevenue call. No state is kept between calls, so the functions can be
 * called in any order.
 */
package app.image

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.drabenex.xmediator.core.api.entities.ImpressionData
import java.util.Currency
import java.util.Locale

abstract class AppsFlyerEvents {
    companion object {
        /**
         * Event name strings; the public ones are also used by other classes, for example
         * rewardedEvent, which the rewarded ad presenter passes as the ad type.
         */
        val anonymousEvent = "anonymous"
        private val gameNameEvent = "game_name"
        private val entryFeeEvent = "entry_fee"
        private val daysEvent = "days"

        val rewardedEvent = "rewarded"
        val battlePlayedEvent = "battle_played"
        val tournamentPlayedEvent = "tournament_played"
        val luckyEventJoinedEvent = "lucky_event_joined"
        val luckyEventFreeEntryEvent = "lucky_event_free_entry"
        val shopInternalPurchaseEvent = "shop_internal_purchase"
        val seasonProgressClaimed3Event = "season_progress_claimed_3"
        val seasonProgressClaimed10Event = "season_progress_claimed_10"
        private val sharingOpenedNativeEvent = "sharing_opened_native"

        /**
         * Records a click with the ad type under af_adrev_ad_type; trackAdView below builds the
         * same map for views.
         */
        fun trackAdClick(context: Context, type: String) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue["af_adrev_ad_type"] = type
            AppsFlyerLib.getInstance().logEvent(context, "af_ad_click", eventValue)
        }

        fun trackAdView(context: Context, type: String) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue["af_adrev_ad_type"] = type
            AppsFlyerLib.getInstance().logEvent(context, "af_ad_view", eventValue)
        }
        fun trackAnonymousEvent(context: Context) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            AppsFlyerLib.getInstance().logEvent(context, battlePlayedEvent, eventValue)
        }
        fun trackLogin(context: Context) {
            // Passes null instead of a map, so the login event carries no parameters.
            AppsFlyerLib.getInstance().logEvent(context, "af_login", null)
        }
        /** A lucky event entered with its free draw. */
        fun logFreeEntry(context: Context) {
            AppsFlyerLib.getInstance().logEvent(context, luckyEventFreeEntryEvent, HashMap())
        }
        fun trackLuckyEventJoined(context: Context) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            AppsFlyerLib.getInstance().logEvent(context, luckyEventJoinedEvent, eventValue)
        }
        /**
         * Revenue is stored as a Double and currency as the caller's code string as given; for
         * example, revenue 1.99 with "USD" yields af_revenue=1.99 and af_currency=USD.
         */
        fun trackPurchase(context: Context, itemSku: String, itemType: String, revenue: Double, currency: String) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            eventValue["af_content_id"] = itemSku
            eventValue["af_content_type"] = itemType
            eventValue["af_revenue"] = revenue
            eventValue["af_currency"] = currency
            AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue)
        }

        /**
         * Reports one impression twice. The first report is a custom AppsFlyer event whose map
         * holds the revenue itself. The second goes through AppsFlyerAdRevenue, which takes
         * revenue as its own argument, so its string-only map leaves it out. Currency is fixed to
         * USD and ad_type to REWARDED for every caller, while placement comes from adPlace and
         * ecpm is sent as its toString text. For example, revenue 0.012 appears as event_revenue
         * in the first map and as the Double argument 0.012 in the second call.
         */
        fun trackAdRevenue(context: Context, adInfo: ImpressionData, adPlace: String) {
            val eventValue = HashMap<String, Any>()
            eventValue["event_revenue_currency"] = "USD"
            eventValue["event_revenue"] = adInfo.revenue
            val type = AppsFlyerAdNetworkEventType.REWARDED
            eventValue["ad_type"] = type.toString()
            eventValue["placement"] = adPlace
            eventValue["ecpm_payload"] = adInfo.ecpm.toString()
            eventValue["mediation_network"] = "customMediation"
            eventValue["monetization_network"] = adInfo.networkName
            AppsFlyerLib.getInstance().logEvent(context, "af_ad_revenue_event", eventValue)

            val additionalParametersForSdk = HashMap<String, String> ()
            additionalParametersForSdk["event_revenue_currency"] = "USD"
            additionalParametersForSdk["ad_type"] = type.toString()
            additionalParametersForSdk["placement"] = adPlace
            additionalParametersForSdk["ecpm_payload"] = adInfo.ecpm.toString()
            additionalParametersForSdk["mediation_network"] = "customMediation"
            additionalParametersForSdk["monetization_network"] = adInfo.networkName
            // Currency.getInstance(Locale.US) resolves to USD, matching the event_revenue_currency
            // entries above.
            AppsFlyerAdRevenue.logAdRevenue("X3M",
                MediationNetwork.customMediation,
                Currency.getInstance(Locale.US),
                adInfo.revenue.toDouble(),
                additionalParametersForSdk)
        }
        /**
         * Only levels 3 and 10 produce an event, each with its own name; any other level, such as
         * 5, logs nothing.
         */
        fun trackSeasonProgress(context: Context, level: Int) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            if (level == 3) {
                AppsFlyerLib.getInstance().logEvent(context, seasonProgressClaimed3Event, eventValue)
            }
            if(level == 10) {
                AppsFlyerLib.getInstance().logEvent(context, seasonProgressClaimed10Event, eventValue)
            }

        }
        fun trackShopPurchase(context: Context) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            AppsFlyerLib.getInstance().logEvent(context, shopInternalPurchaseEvent, eventValue)
        }
        fun trackRegistration(context: Context, registrationMethod: String) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue["af_registration_method"] = registrationMethod
            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue)
        }
        fun trackTournamentPlayed(context: Context) {
            val eventValue:  MutableMap<String, Any> = HashMap()
            AppsFlyerLib.getInstance().logEvent(context, tournamentPlayedEvent, eventValue)
        }
    }
}
