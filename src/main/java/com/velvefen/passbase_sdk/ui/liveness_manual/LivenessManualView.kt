/*
 * Holds the face-detect view and the camera preview that bindView looks up. Both stay null until
 * bindView runs, and the liveness presenter ignores frames while either is null.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.ui.liveness_manual.face_detect.FaceDetectView

/**
 * The views of the manual liveness screen.
 */
internal class LivenessManualView {

    var faceDetectView: FaceDetectView? = null
        private set
    var preview: View? = null
        private set

    fun bindView(view: View) {
        faceDetectView = view.findViewById(R.id.passbase_manual_liveness_face_detect)
        preview = view.findViewById(R.id.passbase_manual_liveness_preview)
    }
}
