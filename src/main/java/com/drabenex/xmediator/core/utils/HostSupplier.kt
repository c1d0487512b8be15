package com.drabenex.xmediator.core.utils

object HostSupplier {
    @JvmStatic
    var host: String = "https://api.adserver.example/"

    @JvmStatic
    var loggerHost: String = "https://logs.collector.solarwinds.com"
}
