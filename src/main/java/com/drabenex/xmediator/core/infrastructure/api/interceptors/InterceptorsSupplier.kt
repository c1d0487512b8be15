/*
 * Builds a new OkHttpClient from the given one with the listed interceptors appended in list
 * order, leaving the input client untouched.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal object InterceptorsSupplier {

    fun addInterceptors(okHttpClient: OkHttpClient, interceptors: List<Interceptor>): OkHttpClient {
        return okHttpClient.newBuilder().apply {
            interceptors.forEach(this::addInterceptor)
        }.build()
    }

}
