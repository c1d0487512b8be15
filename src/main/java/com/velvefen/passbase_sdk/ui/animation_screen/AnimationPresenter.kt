/*
 * Drives the verification checks behind the lock animation screen. Once the host lifecycle reaches
 * ON_CREATE, it starts the lock animation, applies customization and asks whether a verification
 * was started. If one was, the flow controller's callback either copies tracking info, settings
 * and result out of session storage and reloads the session, or stores an empty result and ends
 * the flow after a delay. Otherwise the session is reloaded directly. Each reload ends in
 * checkSessionState, which asks the uploader for the session status, reports stored results on
 * approval, and then has the view finish after a delay.
 */
package com.velvefen.passbase_sdk.ui.animation_screen

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.model.VerificationResult
import com.velvefen.passbase_sdk.data.callback.ResultCallback

class AnimationPresenter(private val screenView: AnimationView) {

    /**
     * Must be assigned before attach is called; while it is null, attach registers no observer and
     * none of the checks ever run.
     */
    var lifecycle: Lifecycle? = null
    private var context: Context? = null
    private val repository by lazy { PassbaseSdk.components().sessionManager() }
    private val flowController by lazy { PassbaseSdk.flow() }
    private val uploadController by lazy { PassbaseSdk.components().uploader() }
    private val storage by lazy { PassbaseSdk.components().sessionStorage() }
    private val tracker by lazy { PassbaseSdk.components().analytics() }
    private val livenessNavigator by lazy { PassbaseSdk.components().livenessNavigator() }
    private val timer by lazy { PassbaseSdk.components().delayHelper() }


    /**
     * With no session key the screen just finishes. Otherwise the uploader's status callback
     * decides whether results are reported, and both paths end in the same delayed finish.
     */
    private fun checkSessionState() {
        val sessionKey = PassbaseSdk.session().sessionKey()
        if (sessionKey.isNullOrEmpty()) {
            finishAfterDelay()
        } else {
            // The callback's sessionKey parameter shadows the local value, so the storage lookups
            // below use the key the uploader passes back.
            uploadController.checkStatus(PassbaseSdk.session().sessionKey()!!, ResultCallback { sessionKey, isApproved, _ ->
                if (isApproved == true) {
                    val data = storage.getResult(sessionKey)
                    val livenessData = storage.getLivenessFlag(sessionKey)
                    PassbaseSdk.resultHandler().onVerificationFinished(data, livenessData)
                    livenessNavigator.setLivenessFlag(livenessData)
                }

                finishAfterDelay()
            })
        }

    }

    /**
     * Loads the session manager with the current settings and runs function only from the load
     * callback, so checkSessionState runs after loading completes.
     */
    private fun requestWithCallback(function: () -> Unit) {
        repository.load(PassbaseSdk.settings().current()) {
            function.invoke()
        }
    }

    private fun verifyStatus() {
        if (PassbaseSdk.resultHandler().isVerificationStarted()) {
            flowController.start(ResultCallback { sessionKey, isApproved, code ->
                if (isApproved) {
                    tracker.setTrackingInfo(storage.getTrackingInfo(sessionKey))
                    PassbaseSdk.settings().update(storage.getSettings(sessionKey))
                    PassbaseSdk.resultHandler().setResult(storage.getResult(sessionKey))
                    // The repository is cleared only after the tracking info, settings and result
                    // have been copied out of storage, and before the reload that follows.
                    repository.clear()

                    requestWithCallback { checkSessionState() }
                } else {
                    // When the flow does not approve, a default VerificationResult becomes the
                    // result and the flow is finished after the same delay used elsewhere.
                    PassbaseSdk.resultHandler().setResult(VerificationResult())
                    timer.runDelayed(3_000) {
                        PassbaseSdk.flow().finish(true, null)
                    }
                }
            })
        } else {
            requestWithCallback { checkSessionState() }
        }
    }


    private fun finishAfterDelay() {
        timer.runDelayed(3_000) {
            screenView.finishAfterDelay()
        }
    }


    fun attach(context: Context) {
        // The reset happens before the observer can schedule any delayed work for this screen.
        timer.reset()
        // Observers added after creation still receive the events they missed, so ON_CREATE fires
        // even though attach runs from the activity's onCreate.
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                this@AnimationPresenter.context = context
                screenView.playLockAnimation()
                screenView.setCustomization()

                verifyStatus()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }
}
