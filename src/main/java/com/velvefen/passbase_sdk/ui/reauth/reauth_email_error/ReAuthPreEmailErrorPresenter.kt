/*
 * Runs the screen view's setup from its lifecycle: observeLifecycle adds an observer that calls
 * setupViews and then setupToolbar on ON_CREATE, so lifecycle must be assigned first.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ReAuthPreEmailErrorPresenter(
  private val screenView: ReAuthPreEmailErrorView
) {

  var lifecycle : Lifecycle? = null

  /**
   * While lifecycle is null, no observer is added and setup never runs.
   */
  fun observeLifecycle(){
    lifecycle?.addObserver(object : LifecycleObserver{
      @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
      fun start(){
        screenView.setupViews()
        screenView.setupToolbar()
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun destroy(){

      }
    })
  }
}
