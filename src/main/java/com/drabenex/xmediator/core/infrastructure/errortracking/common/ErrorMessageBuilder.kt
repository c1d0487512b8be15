/*
 * Serializes an ErrorReport into a JSON string for sending. It adds the device state read at build
 * time and every current toggle. buildFor is the only entry point. It suspends while
 * DeviceProvider supplies the device, then passes the report fields and that device to the private
 * JSON builder.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.common

import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.utils.XMediatorToggles
import org.json.JSONObject

internal class ErrorMessageBuilder(
    private val deviceProvider: DeviceProvider
) {

    /**
     * Fields written with putOpt are left out when null, while id, type, timestamp and toggles are
     * always present.
     */
    private fun buildMessageJson(
        id: String,
        type: String,
        timestamp: Long,
        component: String?,
        message: String?,
        threadsCount: Int?,
        stackTraceString: String?,
        device: Device?,
    ) = JSONObject().apply {
        put("id", id)
        put("type", type)
        put("timestamp", timestamp)
        putOpt("component", component)
        putOpt("message", message)
        putOpt("threads_count", threadsCount)
        // The toggles reflect their values when the message is built, not when the error occurred.
        put("toggles", XMediatorToggles.all)
        putOpt("stacktrace", stackTraceString)

        // Add all device fields
        device?.let {
            val deviceJson = JSONObject()
            deviceJson.putOpt("make", it.make)
            deviceJson.putOpt("model", it.model)
            deviceJson.putOpt("os", it.os)
            deviceJson.putOpt("osv", it.osv)
            deviceJson.putOpt("osvr", it.osvr)
            deviceJson.putOpt("memory_free", it.memoryFree)
            deviceJson.putOpt("memory_threshold", it.memoryThreshold)
            deviceJson.putOpt("memory_total", it.memoryTotal)
            deviceJson.putOpt("web_view_package", it.webViewPackage)
            deviceJson.putOpt("web_view_version", it.webViewVersion)
            putOpt("device", deviceJson)
        }
    }.toString()

    suspend fun buildFor(errorReport: ErrorReport): String {
        // The device is fetched each time a message is built, so memory figures describe the
        // moment of building rather than of the error.
        val device = deviceProvider.get()
        return buildMessageJson(
            id = errorReport.id,
            type = errorReport.type,
            timestamp = errorReport.timestamp,
            component = errorReport.component,
            message = errorReport.message,
            threadsCount = errorReport.threadCount,
            stackTraceString = errorReport.stacktrace,
            device = device,
        )
    }
}
