// Stand-in for ML Kit's vision common (Google's Maven only, not reached here): an image handed to
// a detector, here the NV21 bytes of a camera frame.
package com.google.mlkit.vision.common

class InputImage private constructor(val bytes: ByteArray, val width: Int, val height: Int, val rotationDegrees: Int) {

    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        @JvmStatic
        fun fromByteArray(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage {
            require(format == IMAGE_FORMAT_NV21) { "only NV21 frames" }
            return InputImage(bytes, width, height, rotationDegrees)
        }
    }
}
