/*
 * Error screen that shows the session email and offers three exits. The action button returns
 * RESULT_OK to the caller. The other button opens ReAuthEmailScreen, and this screen closes once
 * that screen reports success. The toolbar close button ends the whole flow. onCreate hands this
 * activity's lifecycle to the presenter, which calls setupViews and setupToolbar on ON_CREATE.
 * Both this screen and the screen it opens use request code 1010.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.reauth.reauth_email.ReAuthEmailScreen
import com.velvefen.passbase_sdk.ui.base.BaseActivity

internal class ReAuthPreEmailErrorScreen : BaseActivity(), ReAuthPreEmailErrorView {

  private lateinit var presenter : ReAuthPreEmailErrorPresenter

  override fun getLayoutId(): Int {
    return R.layout.activity_re_auth_error_email_passbase
  }

  override fun setupViews() {
    // Puts the session email in place of the {email} placeholder; a null email leaves an empty gap
    // in the text.
    findViewById<TextView>(R.id.passbase_reauth_preemail_error_text1).text = getString(R.string.faceChallengeEmailTitle).replace("{email}", PassbaseSdk.session().email() ?: "")
    findViewById<ActionButton>(R.id.passbase_reauth_preemail_error_action).setOnActionClick{
      // Reports RESULT_OK to whichever activity started this one, then slides back out.
      setResult(Activity.RESULT_OK)
      finish()
      overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }
    findViewById<Button>(R.id.passbase_reauth_preemail_error_no).setSafeClickListener{
      // The result comes back in onActivityResult under the same request code 1010.
      startActivityForResult(Intent(this, ReAuthEmailScreen::class.java), 1010)
    }
    findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar).setCloseButtonListener(PreEmailErrorCloseAction)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The e-mail screen finished successfully, so this screen closes as well
    if(requestCode == 1010 && resultCode == Activity.RESULT_OK){
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  override fun onBackPressed() {
    // Calls goBack on the flow, then sets RESULT_OK so the caller sees success rather than
    // Android's default RESULT_CANCELED for a back press.
    PassbaseSdk.flow().goBack()
    setResult(Activity.RESULT_OK)
    super.onBackPressed()
    overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The lifecycle must be set before observeLifecycle, or no observer is added and the views are
    // never set up.
    presenter = ReAuthPreEmailErrorPresenter(this)
    presenter.lifecycle = lifecycle
    presenter.observeLifecycle()
  }

  override fun setupToolbar() {
    customizer.applyTo(this)
    findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar).loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
    findViewById<PBToolbarView>(R.id.passbase_reauth_preemail_error_toolbar).setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
  }

  companion object{
    fun start(activity : Activity){
      // The caller receives this screen's result under request code 1010.
      activity.startActivityForResult(Intent(activity, ReAuthPreEmailErrorScreen::class.java), 1010)
    }
  }
}
