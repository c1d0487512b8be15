/*
 * Presenter for the error screen. When the host activity reaches ON_CREATE, it has the view build
 * its content and then apply customization, and it does nothing else. The host must set lifecycle
 * before calling bindLifecycle.
 */
package com.velvefen.passbase_sdk.ui.error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ErrorPresenter(private val view: ErrorView) {

    var lifecycle: Lifecycle? = null

    fun bindLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                view.initViews()
                // apply the screen's customization
                view.applyCustomization()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() { }
        })
    }
}
