// Stand-in for CameraX core (androidx.camera:camera-core, served only by Google's Maven repository):
// the use cases the QR scanner binds (Preview, ImageAnalysis), with only the members it calls.
// The camera they bind to is ProcessCameraProvider's stand-in, which films a set scene.
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

abstract class UseCase internal constructor(val targetAspectRatio: Int, val targetRotation: Int)

object AspectRatio {
    const val RATIO_4_3 = 0
    const val RATIO_16_9 = 1
}

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}

class Preview private constructor(aspectRatio: Int, rotation: Int) : UseCase(aspectRatio, rotation) {
    /** Where frames are drawn (androidx.camera.view.PreviewView). */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_4_3
        private var rotation = 0
        fun setTargetAspectRatio(aspectRatio: Int) = apply { this.aspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = Preview(aspectRatio, rotation)
    }
}

/** A bound preview's request to be drawn: here, the scene the camera films. */
class SurfaceRequest internal constructor(val scene: Bitmap)

interface ImageInfo {
    val rotationDegrees: Int
}

/** A camera frame handed to an analyzer; close() hands it back to the camera. */
interface ImageProxy : AutoCloseable {
    val image: android.media.Image?
    val imageInfo: ImageInfo
    override fun close()
}

class ImageAnalysis private constructor(aspectRatio: Int, rotation: Int) : UseCase(aspectRatio, rotation) {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** The camera hands [frame] to the analyzer on its executor. */
    internal fun analyze(frame: ImageProxy) {
        val analyzer = analyzer ?: return frame.close()
        executor!!.execute { analyzer.analyze(frame) }
    }

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_4_3
        private var rotation = 0
        fun setTargetAspectRatio(aspectRatio: Int) = apply { this.aspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = ImageAnalysis(aspectRatio, rotation)
    }
}
