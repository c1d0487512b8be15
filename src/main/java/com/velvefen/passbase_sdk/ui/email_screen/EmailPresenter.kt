/*
 * Drives the email entry step. When the host activity reaches ON_CREATE, the presenter fills the
 * view with any email the session already holds and sets the flow's progress range, then wires and
 * customizes the views. A submitted email is stored in the session before the flow advances. The
 * host must set lifecycle before calling bindLifecycle, or no observer is registered.
 */
package com.velvefen.passbase_sdk.ui.email_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk

internal class EmailPresenter(private val view: EmailView) {

    var lifecycle: Lifecycle? = null

    fun bindLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                // A missing email becomes an empty string, so setEmail always gets a non-null
                // value.
                val email = PassbaseSdk.session().email() ?: ""

                view.setEmail(email)

                view.setProgressValue(
                    PassbaseSdk.flow().fromProgress(),
                    PassbaseSdk.flow().toProgress()
                )

                view.initViews()

                view.applyCustomization()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() { }
        })
    }

    fun submitEmail(email: String) {
        // store the entered email
        PassbaseSdk.session().saveEmail(email)
        // continue with the next step of the flow
        PassbaseSdk.flow().next()
    }

    fun finishFlow() {
        PassbaseSdk.flow().close()
    }
}
