/*
 * Holds the virtual token balances Gson reads from JSON and looks them up by ticker; coins and
 * gems are recomputed on each access.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteAssets(
    @SerializedName("virtualTokens")
    val virtualTokens: ArrayList<RemoteVirtualToken>?
) {

    val coins: Int
        get() = getToken("COIN")

    val gems: Int
        get() = getToken("GEM")

    /**
     * Scans in list order and returns the first match; a null list or an unmatched ticker gives 0.
     */
    fun getToken(ticker: String): Int {
        virtualTokens?.let { tokens ->
            for (token in tokens) {
                if (token.currency.ticker == ticker) {
                    // Integer division drops the fraction, so 2,500,000 micro-tokens yields 2
                    // whole tokens.
                    return (token.amountMicroTokens / 1_000_000).toInt()
                }
            }
        }

        return 0
    }

    fun getVirtualGmeeMicroCents(): Long {
        virtualTokens?.let { tokens ->
            if (tokens.isNotEmpty()) {
                for (token in tokens) {
                    if (token.currency.ticker == "GMEE") {
                        // Unlike getToken, this returns the raw micro-token amount with no
                        // scaling.
                        return token.amountMicroTokens
                    }
                }
            }
        }

        return 0
    }
}
