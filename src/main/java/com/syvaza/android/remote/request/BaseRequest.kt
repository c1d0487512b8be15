/*
 * Builds a JSON-RPC 2.0 envelope for Gson: a fixed jsonrpc version, subclass-supplied method and
 * id, and a subclass-defined Params object.
 */
package com.syvaza.android.remote.request

import com.google.gson.annotations.SerializedName

abstract class BaseRequest @JvmOverloads constructor(
    params: Params
){
    @SerializedName("jsonrpc")
    private val jsonRpc: String = RPC_VERSION

    // Method and id come from the subclass overrides at construction time
    @SerializedName("method")
    private val method: String = getMethod()

    @SerializedName("params")
    val params: Params = params

    /**
     * Initialized after method, so getId is called after getMethod during construction.
     */
    @SerializedName("id")
    private var id: String = getId()

    abstract class Params

    abstract fun getMethod(): String

    abstract fun getId(): String

    companion object {

        private const val RPC_VERSION = "2.0"

    }

}
