/*
 * Fetches the Google Play advertising id on the IO dispatcher and yields an empty string when
 * tracking is limited, the id is null or the lookup throws. Debug messages go through a private
 * helper under the init category.
 */
package com.drabenex.xmediator.core.utils

import android.content.Context
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisingIdRetriever {

    /**
     * Switches to Dispatchers.IO because getAdvertisingIdInfo blocks and must not be called on the
     * main thread.
     */
    suspend fun retrieveAdvertisingId(context: Context): String = withContext(Dispatchers.IO) {
        // Returns an empty string if the advertising id could not be retrieved or ad tracking is limited
        return@withContext try {
            val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            var adId: String = ""
            if (!info.isLimitAdTrackingEnabled) info.id?.let { adId = it }
            adId
        } catch (e: Exception) {
            log { "Failed to retrieve advertising id." }
            ""
        }.also { log { "Retrieved advertising id successfully." } }
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.init) { "AdvertisingIdRetriever: ${message()}" }
    }
}
