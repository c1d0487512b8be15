// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, served only by
// Google's Maven repository). This host has no camera: binding a use case fails the way CameraX
// fails on a device without one (IllegalArgumentException).
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase) {
        throw IllegalArgumentException("No available camera can be found")
    }

    fun unbind(vararg useCases: UseCase) {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider())
    }
}
