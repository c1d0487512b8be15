/*
 * Drives the upload screen from its lifecycle, so attachLifecycle must come before initialize. On
 * ON_CREATE the view gets its progress, then its views, then its customization. onActionClick
 * wraps uploadSession in a spinner. On success it stores the session result for the key the
 * callback gives and advances the flow; on failure it reports an error carrying the code.
 */
package com.velvefen.passbase_sdk.ui.uploading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.data.callback.ResultCallback
import com.velvefen.passbase_sdk.data.callback.upload.Uploader

/**
 * The summary before sending: its action uploads everything the verification gathered; the
 * server's answer becomes the verification's result and the flow goes on to the finish screen.
 */
class UploadingPresenter(private val view: UploadingView, private val uploader: Uploader) {

    private var lifecycle: Lifecycle? = null

    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    /**
     * Adds no observer if attachLifecycle was not called first, because lifecycle is still null.
     */
    fun initialize() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                view.setProgressValue(PassbaseSdk.flow().fromProgress(), PassbaseSdk.flow().toProgress())
                view.initViews()
                view.setCustomization()
            }
        })
    }

    fun onActionClick() {
        view.showUploading(true)
        // The callback hides the spinner on both outcomes before taking any flow step.
        uploader.uploadSession(ResultCallback { key, success, code ->
            view.showUploading(false)
            if (success) {
                // getResult gives null when nothing was saved under this key, and that null is
                // what gets set.
                PassbaseSdk.resultHandler().setResult(PassbaseSdk.session().getResult(key))
                PassbaseSdk.flow().next()
            } else {
                // For example, code 500 yields the message "upload failed (500)".
                PassbaseSdk.flow().reportError(false, "upload failed ($code)")
            }
        })
    }

    fun onFinishClick() {
        PassbaseSdk.flow().close()
    }
}
