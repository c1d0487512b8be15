/*
 * Creates a new shake detector tied to the application object on each invoke; the return type is
 * inferred from the constructor call.
 */
package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OneShakeDetector

internal class OneShakeDetectorProvider : () -> OneShakeDetector {
    override operator fun invoke() = OneShakeDetector(application = DIComponent.application)
    companion object {
        val instance = OneShakeDetectorProvider()
    }
}
