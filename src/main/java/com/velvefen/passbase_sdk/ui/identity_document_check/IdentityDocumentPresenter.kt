/*
 * Handles the document-type selection step. An ON_CREATE observer, registered once lifecycle is
 * set, pushes the flow's from and to progress to the view, then has it show the documents, set up
 * actions and apply customization. selectDocument copies the first selected type into the session
 * and then advances the flow. deleteDocument removes a type by the id found at a list position.
 */
package com.velvefen.passbase_sdk.ui.identity_document_check

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.j.DocumentTypeLabels

class IdentityDocumentPresenter(private val screenView: IdentityDocumentView) {
    var lifecycle: Lifecycle? = null

    fun onContinueClicked() {
        PassbaseSdk.flow().next()
    }

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.let {
                    it.setProgressValue(
                        PassbaseSdk.flow().fromProgress(),
                        PassbaseSdk.flow().toProgress()
                    )
                    screenView.showDocuments()
                    it.setupActions()
                    it.setCustomization()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun selectDocument() {
        // Only the first selected entry is stored; when none is selected the session is left
        // untouched, but the flow still moves on.
        PassbaseSdk.documentTypes().firstOrNull { it.isSelected() }?.let {
            PassbaseSdk.session().setSelectedDocument(it)
        }
        PassbaseSdk.flow().next()
    }

    fun deleteDocument(position: Int) {
        // position indexes documentTypes(), and the id read from that entry is the key that
        // removeDocument matches against the same list.
        val key = PassbaseSdk.documentTypes()[position].id
        DocumentTypeLabels.removeDocument(PassbaseSdk.documentTypes(), key)
    }
}
