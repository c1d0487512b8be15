/*
 * Runs each command later on the main thread by posting it to a main-looper Handler, even when the
 * caller is already on that thread.
 */
package com.weldedor.android.xmediator.core.fullscreen

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
