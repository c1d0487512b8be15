/*
 * Builds the "ad.saveAction" remote call by packing the eight constructor arguments into a Params
 * object, in the same order, and handing it to BaseRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class AdSaveActionRequest(
    gameId: Int?,
    adAction: String,
    adType: String,
    adPlace: String,
    adNetwork: String,
    activityId: Int?,
    adRevenue: Float?,
    adEcpm: Float?
) : BaseRequest(
    Params(
        gameId,
        adAction,
        adType,
        adPlace,
        adNetwork,
        activityId,
        adRevenue,
        adEcpm
    )
) {

    /**
     * The id comes from the class's simple name, not from the method string.
     */
    override fun getId(): String = AdSaveActionRequest::class.java.simpleName

    override fun getMethod(): String = "ad.saveAction"

    /**
     * Each field's JSON key is fixed by its SerializedName annotation. The four nullable fields
     * may hold null.
     */
    class Params(
        @SerializedName("gameId") val gameId: Int?,
        @SerializedName("adAction") val adAction: String,
        @SerializedName("adType") val adType: String,
        @SerializedName("adPlace") val adPlace: String,
        @SerializedName("adNetwork") val adNetwork: String,
        @SerializedName("activityId") val activityId: Int?,
        @SerializedName("adRevenue") val adRevenue: Float?,
        @SerializedName("adEcpm") val adEcpm: Float?
    ) : BaseRequest.Params()
}
