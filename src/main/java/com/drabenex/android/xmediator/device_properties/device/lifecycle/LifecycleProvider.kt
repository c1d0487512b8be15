/*
 * Reports the process-wide lifecycle state as two property entries. initialize must run before
 * getInfoMap returns anything; before that, and after close, the map is empty.
 */
package com.drabenex.android.xmediator.device_properties.device.lifecycle

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key

/**
 * Reports whether the app is visible and the process lifecycle state, read on every call.
 */
internal class LifecycleProvider : PropertyProvider {
    private var lifecycle: Lifecycle? = null

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        val state = lifecycle?.currentState ?: return emptyMap()
        // STARTED and RESUMED count as foreground; INITIALIZED, CREATED and DESTROYED count as
        // background. The status entry is the enum name in lowercase, such as "resumed".
        return mapOf(
            Key.LIFECYCLE_APP_VISIBILITY.key() to
                if (state.isAtLeast(Lifecycle.State.STARTED)) "foreground" else "background",
            Key.LIFECYCLE_STATUS.key() to state.name.lowercase(),
        )
    }

    override fun initialize(application: Application) {
        lifecycle = ProcessLifecycleOwner.get().lifecycle
    }

    override fun close() {
        lifecycle = null
    }
}
