/*
 * Builds the request for report.submit. It sends a place and reason, which are required, plus an
 * optional description and optional battle and tournament ids.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Both ids are nullable and are passed on unchecked, so callers decide which one to fill.
 */
class SubmitReportDataRequest(battleId: Int?, tournamentId: Int?, place: String, reportReason: String, description: String?) : BaseRequest(Params(battleId,
        tournamentId, place, reportReason, description)) {

    override fun getId(): String =
        SubmitReportDataRequest::class.java.simpleName
    override fun getMethod(): String =
        "report.submit"

    /**
     * The Params fields are read-only. Gson writes each one under the key of the same name.
     */
    class Params(@SerializedName("battleId") val battleId: Int?,
                 @SerializedName("tournamentId") val tournamentId: Int?,
                 @SerializedName("place") val place: String,
                 @SerializedName("reportReason") val reportReason: String,
                 @SerializedName("description") val description: String?) : BaseRequest.Params()
}
