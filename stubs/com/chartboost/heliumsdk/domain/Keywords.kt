// Stand-in for the Chartboost Mediation SDK (com.chartboost:chartboost-mediation-sdk, "Helium"), which no
// registry here serves: only the members XMediator's Helium adapters call.
package com.chartboost.heliumsdk.domain

/** Targeting keywords sent with a load request. */
class Keywords {
    val keywords: MutableMap<String, String> = mutableMapOf()
}
