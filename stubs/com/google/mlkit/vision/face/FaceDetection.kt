// Stand-in for ML Kit face detection (Google's Maven only, not reached here). Its detector finds
// one face as the dark blob of a frame's brightness plane (the pixels well below the frame's mean
// brightness): the blob's box is the face, the eyes sit a fifth of its width either side of the
// centre and a sixth of its height above, the nose base a tenth of its height below.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class FaceDetectorOptions private constructor(val landmarkMode: Int) {
    class Builder {
        private var landmarkMode = LANDMARK_MODE_NONE
        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun build() = FaceDetectorOptions(landmarkMode)
    }

    companion object {
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetector internal constructor(private val options: FaceDetectorOptions) : Closeable {

    fun process(image: InputImage): Task<List<Face>> = Task.of { detect(image) }

    private fun detect(image: InputImage): List<Face> {
        val w = image.width
        val h = image.height
        val luma = IntArray(w * h) { image.bytes[it].toInt() and 0xFF }
        val threshold = luma.average() * 0.6
        var left = w; var top = h; var right = -1; var bottom = -1; var count = 0
        for (y in 0 until h) for (x in 0 until w) {
            if (luma[y * w + x] < threshold) {
                count++
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        // a face fills at least 2% of the frame
        if (count < w * h / 50) return emptyList()
        val box = Rect(left, top, right + 1, bottom + 1)
        val cx = box.exactCenterX()
        val cy = box.exactCenterY()
        val landmarks = if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) listOf(
            FaceLandmark(FaceLandmark.LEFT_EYE, PointF(cx + box.width() / 5f, cy - box.height() / 6f)),
            FaceLandmark(FaceLandmark.RIGHT_EYE, PointF(cx - box.width() / 5f, cy - box.height() / 6f)),
            FaceLandmark(FaceLandmark.NOSE_BASE, PointF(cx, cy + box.height() / 10f))
        ) else emptyList()
        return listOf(Face(box, landmarks))
    }

    override fun close() {}
}
