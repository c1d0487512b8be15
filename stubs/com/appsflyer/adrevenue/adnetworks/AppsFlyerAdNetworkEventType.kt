// Stand-in for AppsFlyer's ad revenue SDK (com.appsflyer:adrevenue): the ad types of its events.
package com.appsflyer.adrevenue.adnetworks

enum class AppsFlyerAdNetworkEventType {
    REWARDED,
}
