package com.velvefen.passbase_sdk.ui.microblink

import android.app.Activity
import android.content.Context
import com.microblink.recognition.RecognizerCompatibility
import com.microblink.recognition.RecognizerCompatibilityStatus
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity

/**
 * The document recognizer (Microblink): whether this device runs it, and its scan.
 */
object Microbl {

    fun isRecognizerSupported(context: Context): Boolean =
        RecognizerCompatibility.getRecognizerCompatibilityStatus(context) == RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED

    /**
     * The recognizer's own scan screen is not part of this build: the pictures are taken on the
     * capture screen.
     */
    fun startActivity(activity: Activity, documentId: String?, userChoosesDocument: Boolean) {
        MicroblinkManualActivity.start(activity, documentId, userChoosesDocument)
    }
}
