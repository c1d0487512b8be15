// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, served only by
// Google's Maven repository). This host has no camera: as the identity SDK's camera stand-in
// (CameraDevice) does, a bound camera films a set scene: the image file that the system property
// `camerax.scene` names when the use case binds (without it, a plain light scene). A bound Preview
// shows it; a bound ImageAnalysis gets it as YUV_420_888 frames about 15 times a second, on the
// analyzer's executor, while the owner is started, the next frame once the last one is closed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer

class ProcessCameraProvider private constructor() {
    private val cameras = HashMap<UseCase, Camera>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase) {
        val scene = System.getProperty(SCENE_PROPERTY)?.let { BitmapFactory.decodeFile(it) }
            ?: Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        for (useCase in useCases) {
            unbind(useCase)
            if (useCase is Preview) useCase.surfaceProvider?.onSurfaceRequested(SurfaceRequest(scene))
            if (useCase is ImageAnalysis) cameras[useCase] = Camera(owner, useCase, scene)
        }
    }

    fun unbind(vararg useCases: UseCase) = useCases.forEach { cameras.remove(it)?.close() }

    /** Films [scene] for [analysis] until unbound or its owner is destroyed. */
    private class Camera(private val owner: LifecycleOwner, private val analysis: ImageAnalysis, scene: Bitmap) {
        private val width = scene.width
        private val height = scene.height
        private val luma = IntArray(width * height).also { scene.getPixels(it, 0, width, 0, 0, width, height) }
            .let { px -> ByteArray(px.size) { i -> ((Color.red(px[i]) * 299 + Color.green(px[i]) * 587 + Color.blue(px[i]) * 114) / 1000).toByte() } }
        private val handler = Handler(Looper.getMainLooper())
        @Volatile private var frameOpen = false
        private val tick = object : Runnable {
            override fun run() {
                val state = owner.lifecycle.currentState
                if (state == Lifecycle.State.DESTROYED) return
                if (!frameOpen && state.isAtLeast(Lifecycle.State.STARTED)) {
                    frameOpen = true
                    analysis.analyze(Frame())
                }
                handler.postDelayed(this, 66L)
            }
        }

        init {
            handler.post(tick)
        }

        fun close() = handler.removeCallbacks(tick)

        private inner class Frame : ImageProxy {
            override val image: Image = object : Image() {
                private val planes = arrayOf(plane(luma, width), chroma(), chroma())
                override fun getFormat() = ImageFormat.YUV_420_888
                override fun getWidth() = this@Camera.width
                override fun getHeight() = this@Camera.height
                override fun getTimestamp() = 0L
                override fun getTransform() = 0
                override fun getScalingMode() = 0
                override fun getPlanes() = planes
                override fun close() {}
            }
            override val imageInfo = object : ImageInfo {
                override val rotationDegrees = 0
            }

            override fun close() {
                frameOpen = false
            }
        }

        private fun chroma() = plane(ByteArray((width / 2) * (height / 2)) { 128.toByte() }, width / 2)

        private fun plane(bytes: ByteArray, rowStride: Int) = object : Image.Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
    }

    companion object {
        /** The system property naming the image file that the camera films. */
        const val SCENE_PROPERTY = "camerax.scene"

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider())
    }
}
