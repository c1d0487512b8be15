/*
 * Activity hosting the liveness check: onCreate builds the presenter from the reauth intent extra,
 * and the presenter's ON_CREATE observer then calls back into the LivenessView methods here.
 * Action-button taps and granted permissions go through the presenter's permission check to open
 * manual liveness, and an OK result from it re-runs view setup and begin. overlayShown follows the
 * loading overlay and blocks back presses while it is up.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.managers.CameraUtils
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.haptic.HapticManager
import com.velvefen.passbase_sdk.managers.animation.DocumentAnimator
import com.velvefen.passbase_sdk.managers.animation.ScreenType
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualActivity
import kotlinx.android.synthetic.main.activity_take_selfie_video_passbase.*

internal class LivenessScreen : BaseActivity(), LivenessView {

    companion object {
        /**
         * Passes reauth as the "liveness_check_reauth" extra that onCreate reads; a null context
         * launches nothing.
         */
        fun launch(context: Context?, reauth: Boolean = false) {
            if (context == null) return
            val intent = Intent(context, LivenessScreen::class.java)
            intent.putExtra("liveness_check_reauth", reauth)
            context?.startActivity(intent)
        }
    }

    private lateinit var actionBtn: ActionButton
    private lateinit var presenter: LivenessPresenter
    override fun getLayoutId() = R.layout.activity_take_selfie_video_passbase

    // Written by setLoadingState and reset after a manual liveness result; read only by
    // onBackPressed.
    private var overlayShown = false
    // Matched in onRequestPermissionsResult to tell this camera request apart from others.
    private val permissionRequestCode = 100

    private val documentAnimator: DocumentAnimator by lazy { PassbaseSdk.components().documentAnimator() }
    private val delayHelper: DelayHelper by lazy { PassbaseSdk.components().delayHelper() }
    private val stepper: HapticManager by lazy { PassbaseSdk.components().hapticManager() }

    override fun applyCustomization() {
        logger.log("LivenessScreen setCustomization")
        customizer.applyTo(this)

        passbase_take_selfie_video_toolbar.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        passbase_take_selfie_video_toolbar.setTitleVisible(!PassbaseSdk.settings().isTitleHidden())

        PassbaseSdk.flow().applyTheme(this, R.id.passbase_take_selfie_video_parent)
    }

    override fun initViews() {
        setupToolbar()
        // Runs on every initViews call, so the animation replays after a manual liveness result
        // too.
        documentAnimator.playAnimation(ScreenType.SCREEN_LIVENESS, passbase_take_selfie_video_animation)

        actionBtn = findViewById(R.id.passbase_take_selfie_video_action)


        // Each tap vibrates and re-runs the presenter's permission check, so a denied permission
        // can be asked for again.
        actionBtn.setOnActionClick(action = {
            logger.log("LivenessScreen click on take selfie video action")
            stepper.vibrate()
            presenter.checkPermissionAndStart()
        })
    }

    private fun trackScreen() {
        logger.trackScreen("liveness_check")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every activity result, not only manual liveness, so the button's loading state
        // is always cleared.
        actionBtn.hideLoading()
        // Result of the manual liveness screen
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // setLoadingState sets overlayShown to true and the line after it sets it back to
            // false, so back presses are not blocked unless begin, in reauth mode, sets it again.
            initViews()
            setLoadingState(true, false)
            overlayShown = false
            presenter.begin()
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreen()
    }

    override fun onBackPressed() {
        logger.log("LivenessScreen onBackPressed called")
        // Checked in order: reauth closes the whole flow, an overlay swallows the press, and
        // otherwise the activity finishes only when the flow can go back; if no branch matches,
        // the press does nothing.
        when {
            presenter.reauth -> PassbaseSdk.flow().close()
            overlayShown -> {
                return
            }
            PassbaseSdk.flow().canGoBack() -> {
                PassbaseSdk.flow().goBack()
                super.onBackPressed()
                overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
            }
        }
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("LivenessScreen setProgressValue from $fromProgress to $toProgress")
        ProgressAnimator.animateProgress(findViewById<ProgressBar>(R.id.passbase_take_selfie_video_progress), fromProgress, toProgress)
    }

    override fun setLoadingState(show: Boolean, showUploadText: Boolean) {
        overlayShown = show
        if (show) {
            PassbaseSdk.flow().showLoading(this, showUploadText)
        } else {
            PassbaseSdk.flow().hideLoading()
        }
    }

    private fun setupToolbar() {
        passbase_take_selfie_video_toolbar.setCloseButtonListener {
            logger.log("LivenessScreen click on finish")
            presenter.finish()
        }
        passbase_take_selfie_video_toolbar.setBackButtonListener {
            logger.log("LivenessScreen click on back")
            onBackPressed()
        }
        passbase_take_selfie_video_toolbar.setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the screen was launched without the extra.
        val reauth = intent.getBooleanExtra("liveness_check_reauth", false)
        presenter = LivenessPresenter(this, reauth)
        // Registered while still in onCreate; the observer receives ON_CREATE once the lifecycle
        // reaches CREATED, and that starts view setup.
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    // When CAMERA is missing it requests it as a side effect and returns false, so the presenter
    // stops; the user's answer arrives in onRequestPermissionsResult.
    override fun hasCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            logger.log("LivenessScreen CAMERA PERMISSION NOT GRANTED")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                permissionRequestCode
            )
            return false
        }
        return true
    }

    override fun showReauthOverlay() {
        findViewById<View>(R.id.passbase_take_selfie_video_reauth_overlay).visibility = View.VISIBLE
    }

    // Second check, through CameraUtils; on failure it hides the loading overlay and re-enables
    // the action button after DelayHelper's delay, then returns false so manual liveness does not
    // start.
    override fun requestCameraPermissionIfNeeded(): Boolean {
        val permissionGranted = CameraUtils.hasCameraAccess(this)
        if (permissionGranted.not()) {
            setLoadingState(false)
            delayHelper.runDelayed { actionBtn.setEnable(true) }
        }
        return permissionGranted
    }

    override fun startManualLiveness() {
        logger.log("LivenessScreen startManualLiveness")
        LivenessManualActivity.start(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only a grant for this screen's request code retries the presenter's check; a denial, an
        // empty result or another code just clears the button's loading state.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.checkPermissionAndStart()
        } else {
            actionBtn.hideLoading()
        }
    }
}
