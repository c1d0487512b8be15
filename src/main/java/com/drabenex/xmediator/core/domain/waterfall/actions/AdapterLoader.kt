package com.drabenex.xmediator.core.domain.waterfall.actions

import android.os.Handler
import android.os.Looper

import com.drabenex.xmediator.core.utils.logging.Category

internal const val AD_INSTANCE_IID = "ad_instance_iid"
internal const val AD_INSTANCE_UUID = "ad_instance_uuid"
internal const val AD_INSTANCE_PARTNER_NAME = "ad_instance_partner_name"

private val adapterLoaderCategory = Category("ADAPTER-LOADER")
internal val Category.Companion.AdapterLoader
    get() = adapterLoaderCategory

internal fun postToMainThread(block: () -> Unit) {
    // The block always runs asynchronously on the main thread, even when called from it.
    Handler(Looper.getMainLooper()).post { block.invoke() }
}
