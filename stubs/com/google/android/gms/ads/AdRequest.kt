// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
package com.google.android.gms.ads

import android.os.Bundle

/** What an ad is requested with: the mediator's name, the adapters' extras and a bid's ad string. */
open class AdRequest protected constructor(builder: Builder) {
    internal val requestAgent: String? = builder.requestAgent
    internal val adString: String? = builder.adString
    internal val networkExtras: Map<String, Bundle> = HashMap(builder.networkExtras)

    open class Builder {
        internal var requestAgent: String? = null
        internal var adString: String? = null
        internal val networkExtras = HashMap<String, Bundle>()

        fun setRequestAgent(requestAgent: String): Builder = apply { this.requestAgent = requestAgent }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder =
            apply { this.networkExtras[adapterClass.name] = networkExtras }

        fun setAdString(adString: String): Builder = apply { this.adString = adString }

        open fun build(): AdRequest = AdRequest(this)
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}
