/*
 * Holds an offset and a limit that Gson serializes under "offset" and "limit". Both fields are
 * private, so Kotlin code outside the class cannot read them.
 */
package com.syvaza.android.remote.request.common

import com.google.gson.annotations.SerializedName

class Pagination(
    @SerializedName("offset")
    private var offset: Int,
    @SerializedName("limit")
    private var limit: Int
)
