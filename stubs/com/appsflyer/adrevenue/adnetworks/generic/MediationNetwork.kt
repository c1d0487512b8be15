// Stand-in for AppsFlyer's ad revenue SDK (com.appsflyer:adrevenue): the mediation networks it
// knows.
package com.appsflyer.adrevenue.adnetworks.generic

@Suppress("EnumEntryName")
enum class MediationNetwork {
    customMediation,
}
