/*
 * Base of outgoing JSON-RPC 2.0 requests, where subclasses supply the params, id and method.
 * toJson on the subclasses hands the whole object to Gson, which also writes these inherited
 * private fields.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class BaseWsRequest @JvmOverloads constructor(@SerializedName("params") val params: Params,
                             @SerializedName("id") var id: String? = null) {

    companion object {
        private const val RPC_VERSION = "2.0"
    }

    @SerializedName("jsonrpc")
    private val jsonRpc = RPC_VERSION

    /**
     * This is assigned during base construction, before any subclass field exists, so getMethod
     * must not read subclass state. The shown subclasses return a constant.
     */
    @SerializedName("method")
    private val method = getMethod()

    /**
     * Stamped once when the object is built, not when it is sent.
     */
    @SerializedName("time")
    private val time = dateTimeNowAsString()

    private fun dateTimeNowAsString(): String {
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH)
                as SimpleDateFormat

        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return format.format(Calendar.getInstance().time)
    }

    abstract fun getMethod() : String
    abstract fun toJson(gson: Gson): String

    abstract class Params
}
