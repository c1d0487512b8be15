package com.velvefen.passbase_sdk.ui.start_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk

/**
 * The start screen: the first step's progress, the texts and language list, then on to consent;
 * closing it (back or the close button) asks for confirmation. The screen going away for good,
 * other than to restart in a new language, ends the verification.
 */
internal class StartPresenter(private val view: StartView) {

    private var lifecycle: Lifecycle? = null
    private var restarting = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    fun initialize() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                view.setProgressValue(PassbaseSdk.flow().fromProgress(), PassbaseSdk.flow().toProgress())
                view.showStartTexts()
                view.toggleLanguageList(false)
                view.applyCustomization()
                view.bindListeners()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                if (!restarting) PassbaseSdk.resultHandler().close(false, null)
            }
        })
    }

    fun onStartClicked() {
        PassbaseSdk.flow().next()
    }

    fun onCloseClicked() {
        PassbaseSdk.flow().close()
    }

    fun setRestarting(restarting: Boolean) {
        this.restarting = restarting
    }
}
