/*
 * Runs the completion step of the flow. Once a lifecycle is assigned, observeLifecycle registers
 * an observer whose ON_CREATE handler tells the view to fill the progress bar, wire its button,
 * apply customization and start its animations. The auto-close timer and the intro animation run
 * only when fromIntent is true. Pressing done ends the flow through finish(true).
 */
package com.velvefen.passbase_sdk.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.velvefen.passbase_sdk.core.PassbaseSdk

class FinishPresenter(private val screenView: FinishView) {
    var lifecycle: Lifecycle? = null

    fun onDoneClicked() {
        PassbaseSdk.flow().finish(true)
    }

    /**
     * Registers nothing while lifecycle is still null, so lifecycle must be set first, as
     * FinishScreen does in onCreate.
     */
    fun observeLifecycle(fromIntent: Boolean) {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                with(screenView) {
                    // The target is fixed at 100 rather than taken from the flow's toProgress, so
                    // the bar always animates to full on this screen.
                    setProgressValue(PassbaseSdk.flow().fromProgress(), 100)
                    setupActionButton()
                    setCustomization()
                    if (fromIntent) {
                        scheduleAutoClose()
                        prepareAnimation()
                    }
                    startAnimations()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }
}
