/*
 * Models the result of gathering adapter status: SDK not initialized, failure, or success with
 * integrated and missing adapter lists.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.domain

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

sealed class NetworkInfo {
    object SdkNotInitialized : NetworkInfo()

    object Failed : NetworkInfo()

    class Success(
        val successAdapters: List<NetworkStatus.Successful>,
        val missingAdapters: List<NetworkStatus.MissingAdapter>,
    ) : NetworkInfo() {
        /**
         * True only when both lists are empty.
         */
        fun hasNoAdapters() = successAdapters.isEmpty() && missingAdapters.isEmpty()
    }
}
