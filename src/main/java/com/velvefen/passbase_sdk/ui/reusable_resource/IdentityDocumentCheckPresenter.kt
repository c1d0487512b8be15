/*
 * Runs a screen where the user picks stored resources to reuse. attach stores the activity and
 * item list and registers a lifecycle observer that sets up the view and shows the list on
 * ON_CREATE. setItemChecked changes each item's selection. submit either advances the flow when
 * nothing is checked, or uploads the checked ids and, on success, stores a result and notifies the
 * view after a delay.
 */
package com.velvefen.passbase_sdk.ui.reusable_resource

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.data.callback.ResultCallback
import com.velvefen.passbase_sdk.data.callback.upload.Uploader
import com.velvefen.passbase_sdk.model.ResourceItem
import com.velvefen.passbase_sdk.model.VerificationResult
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.util.storage.SessionStorage

class IdentityDocumentCheckPresenter(
    private val screenView: ReusableResourceView
) {

    private var reusableResources: List<ResourceItem> = arrayListOf()
    private var activity: AppCompatActivity? = null

    /**
     * Each service is fetched from the SDK components only on first use.
     */
    private val uploaderLazy = lazy { PassbaseSdk.components().uploader() }
    private val repositoryLazy = lazy { PassbaseSdk.components().sessionStorage() }
    private val handlerLazy = lazy { PassbaseSdk.components().delayHelper() }

    private val uploader: Uploader by uploaderLazy
    private val repository: SessionStorage by repositoryLazy
    private val handler: DelayHelper by handlerLazy

    private fun finishWithoutUploads() {
        PassbaseSdk.flow().next()
    }

    private fun uploadResources(uris: List<String>) {
        screenView.enableActionButton()
        // A failed upload reports an error to the flow. With no stored result for the returned id,
        // the button is disabled and nothing else happens.
        val resultCallback = ResultCallback<String?> { id, success, _ ->
            if (!success) {
                PassbaseSdk.flow().reportError(true, null)
            } else {
                var verificationResult = repository.getResult(id)
                if (verificationResult == null) {
                    screenView.disableActionButton()
                    return@ResultCallback
                }
                // An empty result is replaced by a fresh one whose only entry is "uploading" with
                // an empty list, so the result handler never receives an entry-less result.
                if (verificationResult.getEntries().isEmpty()) {
                    verificationResult = VerificationResult()
                    verificationResult.setEntries(mutableMapOf("uploading" to arrayListOf<Any>()))
                }
                PassbaseSdk.resultHandler().setResult(verificationResult)
                // Uses the helper's default delay
                handler.runDelayed {
                    screenView.notifyDocumentsConfirmed()
                }
            }
        }
        uploader.upload(
            PassbaseSdk.settings().apiKey(),
            uris,
            resultCallback
        )
    }

    fun submit() {
        // With three items of which two are checked, two ids are uploaded. With none checked, the
        // flow moves on with no upload.
        val uris = reusableResources.filter { it.isChecked }.map { it.id }.toList()
        if (uris.isEmpty()) {
            finishWithoutUploads()
        } else {
            uploadResources(uris)
        }
    }

    fun cancel() {
        PassbaseSdk.flow().close()
    }

    /**
     * Must run before submit or setItemChecked, since both read the list stored here.
     */
    fun attach(activity: AppCompatActivity, reusableResources: List<ResourceItem>) {
        this.activity = activity
        this.reusableResources = reusableResources

        val lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.applyCustomization()
                screenView.setupViews()
                showReusableList()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    fun showReusableList() {
        screenView.showResourceItems(reusableResources)
    }

    fun setItemChecked(uri: String, checked: Boolean) {
        // An unknown id is ignored. With duplicate ids, only the first match is changed.
        val item = reusableResources.firstOrNull { it.id == uri }
        item?.markChecked(checked)
    }
}
