/*
 * Supplies a bidder token from the injected function, by default the network's buyer id, and keeps
 * the first result. fetchBidderToken returns null until initialize has stored a context.
 */
package com.drabenex.xmediator.mediation.mintegral.utils

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager
import java.util.concurrent.atomic.AtomicReference

class BidderTokenProviderCache(
    private val getBidderToken: (Context) -> String = BidManager::getBuyerUid
) {

    private var context: Context? = null
    private val cachedToken = AtomicReference<String?>(null)

    suspend fun fetchBidderToken(): String? {
        val context = this.context ?: return null
        // Once a token is cached the function is not called again, so later calls return the first
        // token without touching the network SDK.
        return (cachedToken.get() ?: getBidderToken(context)).also { bidderToken ->
            cachedToken.set(bidderToken)
        }
    }

    fun initialize(applicationContext: Context) {
        this.context = applicationContext
    }
}
