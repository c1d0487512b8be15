/*
 * Gson maps a purchase reply that may carry one token, a token list or a new monster id;
 * getVirtualTokensFun merges the two token fields into one list.
 */
package com.syvaza.android.remote.response.shop

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class BuyItemResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("virtualToken") var virtualToken: RemoteVirtualToken? = null
        @SerializedName("virtualTokens") var virtualTokens: ArrayList<RemoteVirtualToken>? = null
        @SerializedName("newMonsterId") var newMonsterId: Int? = null

        // Falls back to the single token when the list is missing or empty
        fun getVirtualTokensFun(): ArrayList<RemoteVirtualToken>? {
            // Example: list null and virtualToken set gives a one-element list; both missing gives
            // an empty list, so no branch returns null.
            return if (virtualTokens.isNullOrEmpty()) {
                // This local shadows the field and is built fresh each call, so adding to it
                // leaves the stored fields untouched.
                val virtualTokens = ArrayList<RemoteVirtualToken>()
                virtualToken?.let {
                    virtualTokens.add(it)
                }

                return virtualTokens
            } else {
                virtualTokens
            }
        }
    }
}
