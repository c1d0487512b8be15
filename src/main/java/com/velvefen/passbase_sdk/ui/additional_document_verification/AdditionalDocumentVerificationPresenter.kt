/*
 * Connects the additional-document screen to the SDK: it closes the flow, records the chosen
 * document type in the session and, once given a Lifecycle, sets up the view when that lifecycle
 * reaches ON_CREATE. setLifecycle must be called before observeLifecycle.
 */
package com.velvefen.passbase_sdk.ui.additional_document_verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk

@Suppress("Unused")
internal class AdditionalDocumentVerificationPresenter
constructor(private val screenView: AdditionalDocumentVerificationView) {

    private var lifecycle: Lifecycle? = null

    fun onCloseClicked() {
        PassbaseSdk.flow().close()
    }

    fun observeLifecycle() {
        // With no lifecycle set, no observer is added, so the view is never set up.
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                // The order is progress first, then initScreen, then bindViews.
                screenView.setProgress(
                    PassbaseSdk.flow().fromProgress(),
                    PassbaseSdk.flow().toProgress()
                )
                screenView.initScreen()
                screenView.bindViews()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun selectDocument(docId: String) {
        // An id matching no document type passes null to setSelectedDocument.
        PassbaseSdk.session().setSelectedDocument(PassbaseSdk.documentTypes().firstOrNull { it.id == docId })
    }
}
