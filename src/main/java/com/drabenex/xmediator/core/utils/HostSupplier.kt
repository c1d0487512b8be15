package com.drabenex.xmediator.core.utils

object HostSupplier {
    /**
     * The ad server; the system property xmediator.host points it elsewhere (the stand-in).
     */
    @JvmStatic
    var host: String = System.getProperty("xmediator.host") ?: "https://api.adserver.example/"

    @JvmStatic
    var loggerHost: String = "https://logs.collector.solarwinds.com"
}
