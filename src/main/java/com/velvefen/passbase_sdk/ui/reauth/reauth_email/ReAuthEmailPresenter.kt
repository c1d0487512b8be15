/*
 * Registers a lifecycle observer that, on the ON_CREATE event, makes the screen wire its listeners
 * and toolbar; nothing is registered if lifecycle is still null when observeLifecycle runs.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ReAuthEmailPresenter(private val screenView: ReAuthEmailView) {
    var lifecycle: Lifecycle? = null

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.bindListeners()
                screenView.updateToolbar()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {

            }
        })
    }
}
