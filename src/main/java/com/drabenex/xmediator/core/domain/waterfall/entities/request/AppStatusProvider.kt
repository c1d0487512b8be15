package com.drabenex.xmediator.core.domain.waterfall.entities.request

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

interface AppStatusProvider {
    fun get(): AppStatus
}

/**
 * Reads the process lifecycle; the process start time is taken when this object is built.
 */
internal class AppStatusProviderDefault(
    private val startTime: Long = SystemClock.elapsedRealtime(),
) : AppStatusProvider {
    override fun get(): AppStatus = AppStatus(
        foreground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
        uptime = SystemClock.elapsedRealtime() - startTime,
    )
}
