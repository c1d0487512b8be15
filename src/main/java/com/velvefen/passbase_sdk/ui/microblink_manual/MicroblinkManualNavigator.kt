package com.velvefen.passbase_sdk.ui.microblink_manual

import android.app.Activity
import com.velvefen.passbase_sdk.core.PassbaseSdk

/**
 * Leaves the capture screen once the document is taken; a document the user picked on the
 * document screen has already moved the flow on, any other moves it on here.
 */
internal class MicroblinkManualNavigator {

    private var activity: Activity? = null

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun onDocumentCaptured(userChoseDocument: Boolean) {
        val activity = activity ?: return
        if (!userChoseDocument) PassbaseSdk.flow().next()
        activity.finish()
    }
}
