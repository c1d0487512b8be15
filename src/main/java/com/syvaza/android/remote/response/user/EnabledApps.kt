/*
 * Holds two flags, read from the "main" and "monster" JSON keys.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

data class EnabledApps(

    @SerializedName("main")
    val main: Boolean,

    @SerializedName("monster")
    val monster: Boolean
)
