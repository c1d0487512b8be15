// Stand-in for ML Kit face detection (Google's Maven only, not reached here): the face and
// landmark classes with the members the SDK calls.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect

class FaceLandmark(val landmarkType: Int, val position: PointF) {
    companion object {
        const val LEFT_EYE = 4
        const val NOSE_BASE = 6
        const val RIGHT_EYE = 10
    }
}

class Face(val boundingBox: Rect, private val landmarks: List<FaceLandmark>) {
    fun getLandmark(type: Int): FaceLandmark? = landmarks.firstOrNull { it.landmarkType == type }
}
