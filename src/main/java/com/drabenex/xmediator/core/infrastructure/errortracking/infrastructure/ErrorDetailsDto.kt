/*
 * Gives the Gson form of an ErrorReport, with snake_case keys set through SerializedName. The
 * from() mapper replaces null collections with empty ones, so stacktrace and toggles are never
 * null.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.google.gson.annotations.SerializedName

/**
 * Aggregated DTO model to serialize a report to be collected.
 */
internal class ErrorDetailsDto(
    @SerializedName("event_timestamp") val eventTimestamp: Long,
    @SerializedName("type") val type: String,
    @SerializedName("component") val component: String?,
    @SerializedName("thread_count") val threadCount: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("stacktrace") val stacktrace: List<String>,
    @SerializedName("toggles") val toggles: Set<String>
) {
    companion object {
        /**
         * The id and the deprecated date are dropped. A null stacktrace gives [], "a|b" gives
         * ["a", "b"], and an empty string gives [""].
         */
        fun from(errorReport: ErrorReport): ErrorDetailsDto = ErrorDetailsDto(
            eventTimestamp = errorReport.timestamp,
            type = errorReport.type,
            component = errorReport.component,
            threadCount = errorReport.threadCount,
            message = errorReport.message,
            stacktrace = errorReport.stacktrace?.split("|") ?: emptyList(),
            toggles = errorReport.toggles ?: emptySet()
        )
    }
}
