/*
 * Error screen whose action button and back press both step the SDK flow back and return
 * RESULT_OK, while the toolbar close button ends the flow. onCreate hands the activity lifecycle
 * to the presenter, which calls setupViews and setupToolbar on ON_CREATE.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_error

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.base.BaseActivity

internal class ReAuthErrorScreen : BaseActivity(), ReAuthErrorView {

  private lateinit var presenter : ReAuthErrorPresenter

  override fun getLayoutId(): Int {
    return R.layout.activity_re_auth_error_passbase
  }

  override fun setupViews() {
    findViewById<ActionButton>(R.id.passbase_reauth_error_action).setOnActionClick{
      // Routes through onBackPressed, so the button also calls goBack and plays the back
      // animation; the RESULT_OK set here is set again there.
      setResult(Activity.RESULT_OK)
      onBackPressed()
    }
    findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).setCloseButtonListener(ErrorCloseAction)
  }

  override fun onBackPressed() {
    PassbaseSdk.flow().goBack()
    // Replaces the RESULT_CANCELED that a back press would otherwise report.
    setResult(Activity.RESULT_OK)
    super.onBackPressed()
    overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = ReAuthErrorPresenter(this)
    presenter.lifecycle = lifecycle
    presenter.observeLifecycle()
    // Plays the slide-in animation for this screen's entry.
    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
  }

  override fun setupToolbar() {
    customizer.applyTo(this)
    findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
    findViewById<PBToolbarView>(R.id.passbase_reauth_error_toolbar).setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
  }

  companion object{
    fun start(activity : Activity){
      // The screen is opened with request code 1010.
      activity.startActivityForResult(Intent(activity, ReAuthErrorScreen::class.java), 1010)
    }
  }
}
