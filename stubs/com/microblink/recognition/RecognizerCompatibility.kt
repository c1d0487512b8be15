// Stand-in for Microblink BlinkID's compatibility check (the vendor's own repository, not reached
// here). A device runs the recognizer only with a camera and the recognizer's native library,
// which this stand-in does not carry: so it answers NO_CAMERA or RECOGNIZER_NOT_SUPPORTED.
package com.microblink.recognition

import android.content.Context
import android.content.pm.PackageManager

enum class RecognizerCompatibilityStatus { RECOGNIZER_SUPPORTED, NO_CAMERA, RECOGNIZER_NOT_SUPPORTED }

object RecognizerCompatibility {
    @JvmStatic
    fun getRecognizerCompatibilityStatus(context: Context): RecognizerCompatibilityStatus =
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) RecognizerCompatibilityStatus.NO_CAMERA
        else RecognizerCompatibilityStatus.RECOGNIZER_NOT_SUPPORTED
}
