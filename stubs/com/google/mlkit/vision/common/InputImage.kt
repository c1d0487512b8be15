// Stand-in for ML Kit's vision common (Google's Maven only, not reached here): an image handed to
// a detector, here the NV21 bytes of a camera frame (a bitmap or a camera Image gives its
// brightness plane).
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image

class InputImage private constructor(val bytes: ByteArray, val width: Int, val height: Int, val rotationDegrees: Int) {

    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        @JvmStatic
        fun fromByteArray(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage {
            require(format == IMAGE_FORMAT_NV21) { "only NV21 frames" }
            return InputImage(bytes, width, height, rotationDegrees)
        }

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val luma = ByteArray(pixels.size) { i ->
                val p = pixels[i]
                ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
            }
            return InputImage(luma, bitmap.width, bitmap.height, rotationDegrees)
        }

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0].buffer
            return InputImage(ByteArray(plane.remaining()).also { plane.get(it) }, image.width, image.height, rotationDegrees)
        }
    }
}
