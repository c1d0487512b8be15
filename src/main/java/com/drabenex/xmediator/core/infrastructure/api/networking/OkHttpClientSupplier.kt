package com.drabenex.xmediator.core.infrastructure.api.networking

import okhttp3.OkHttpClient

/**
 * Replacing okHttpClient changes which client every later networking call through this supplier
 * receives.
 */
object OkHttpClientSupplier {

    /**
     * Supplies the [OkHttpClient] that the SDK uses for its networking calls.
     *
     * If no custom supplier is set, a new default [OkHttpClient] is created on each call.
     */
    @JvmStatic
    var okHttpClient: () -> OkHttpClient = { OkHttpClient() }
}
