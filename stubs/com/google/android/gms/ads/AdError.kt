// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)

/** A failed load; a request the network answered carries its response. */
class LoadAdError(code: Int, message: String, val responseInfo: ResponseInfo?) : AdError(code, message)

/** The network's answer to a request: the served ad's id and the adapter that loaded it. */
class ResponseInfo(val responseId: String?, val mediationAdapterClassName: String?)
