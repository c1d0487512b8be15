// Stand-in for AppsFlyer's ad revenue SDK (com.appsflyer:adrevenue), which no registry here
// serves: revenue events would go to AppsFlyer's servers, which are not reached from here, so
// they are only logged.
package com.appsflyer.adrevenue

import android.util.Log
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency

object AppsFlyerAdRevenue {
    private const val TAG = "AppsFlyerAdRevenue"

    @JvmStatic
    fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>?,
    ) {
        Log.d(TAG, "$monetizationNetwork via $mediationNetwork: $eventRevenue ${eventRevenueCurrency.currencyCode} $nonMandatory")
    }
}
