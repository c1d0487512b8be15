/*
 * Connects the close-confirmation view to its two choices. Once a lifecycle is set and observed,
 * ON_CREATE has the view bind its click listeners and apply customization. Confirm and cancel pass
 * straight to the view's finishFlow and goBack.
 */
package com.velvefen.passbase_sdk.ui.close_confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class CloseConfirmationPresenter(
    private val view: CloseConfirmationView
) {

    private var lifecycle: Lifecycle? = null

    /**
     * Does nothing unless setLifecycle was first given a non-null lifecycle, because addObserver
     * is reached through a safe call.
     */
    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                view.bindClickListeners()
                view.applyCustomization()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun onConfirmClose(){
        view.finishFlow()
    }

    fun onCancelClose() {
        view.goBack()
    }

}
