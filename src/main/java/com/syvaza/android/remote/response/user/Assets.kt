/*
 * Three integer amounts filled by Gson; each stays null when its key is absent, so null differs
 * from zero.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

data class Assets(
   @SerializedName("cashUsdCents")
    val cashUsdCents: Int? = null,

    @SerializedName("virtualTokenCents")
    val virtualTokenCents: Int? = null,

    @SerializedName("creditCents")
    val creditCents: Int? = null
)
