package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every answer of the ad server that is not a success, with its path and status.
 */
internal class ResponseErrorLoggerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also { response ->
            if (!response.isSuccessful) {
                XMediatorLogger.warning(Category.apiRequest) {
                    "${request.method} ${request.url.encodedPath} failed: ${response.code} ${response.message}"
                }
            }
        }
    }
}
