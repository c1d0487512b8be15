/*
 * Activity that shows the completion screen and implements the FinishView callbacks that
 * FinishPresenter drives. launch passes a boolean extra, and onCreate reads it into fromIntent
 * before building the presenter and handing it the activity lifecycle. From there the presenter's
 * ON_CREATE observer calls back into progress, button, customization and animation setup here.
 * When fromIntent is set, the screen adds a prepared intro with the loggedIn text, a fade
 * transition and an automatic finish after 3600 ms. Otherwise views simply fade in on fixed
 * delays.
 */
package com.velvefen.passbase_sdk.ui.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.animation.DocumentAnimator
import com.velvefen.passbase_sdk.managers.animation.ScreenType
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class FinishScreen : BaseActivity(), FinishView {
    companion object {
        /**
         * Does nothing when context is null; the flag travels under the same extra key that
         * onCreate reads, and it falls back to false there when absent.
         */
        fun launch(context: Context?, fromIntent: Boolean) {
            context?.let {
                Intent(context, FinishScreen::class.java).apply {
                    putExtra("INTENT_KEY_FINISH_EXTRA", fromIntent)
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    private val animationHelper: DocumentAnimator by lazy {
        PassbaseSdk.components().documentAnimator()
    }

    private val timerHelper: DelayHelper by lazy {
        PassbaseSdk.components().delayHelper()
    }

    private lateinit var presenter: FinishPresenter

    private val fadeDelay = 1000L
    /**
     * Text fades start at 1500 ms, which is 500 ms after the toolbar, button and progress bar
     * fades and the animation slide, all of which start at 1000 ms.
     */
    private val textDelay = fadeDelay + 500L

    private val fadeDuration = 600L

    private var fromIntent: Boolean = false

    override fun getLayoutId() = R.layout.activity_congrats_done

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before observeLifecycle, because the presenter captures the value for its observer,
        // and setCustomization reads the field again later.
        fromIntent = intent.getBooleanExtra("INTENT_KEY_FINISH_EXTRA", false)
        presenter = FinishPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle(fromIntent)
    }

    override fun onStart() {
        super.onStart()
        logScreenView()
    }

    private fun logScreenView() {
        logger.logEvent("finish")
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("FinishScreen setProgressValue from $fromProgress to $toProgress")
        findViewById<ProgressBar>(R.id.passbase_congrats_done_progress).apply {
            ProgressAnimator.animateProgress(this, fromProgress, toProgress)
        }
    }

    /**
     * Alpha is set to 0 at once and animated back to 1 after startDelay; for example, textDelay
     * 1500 with fadeDuration 600 leaves the text fully opaque at 2100 ms.
     */
    private fun fadeInView(viewID: Int, startDelay: Long, fadeDuration: Long) {
        findViewById<View>(viewID).apply {
            alpha = 0f
            animate().setDuration(fadeDuration).alpha(1f).setStartDelay(startDelay).start()
        }
    }

    /**
     * Finishes the flow 3600 ms after scheduling with the same finish(true) call the done button
     * uses, so the screen closes without a tap.
     */
    override fun scheduleAutoClose() {
        timerHelper.runDelayed(3600L) {
            PassbaseSdk.flow().finish(true)
        }
    }

    /**
     * The Lottie animation starts playing at once, while its view is shifted 300 px down and
     * slides back into place over 1000 ms, beginning after fadeDelay.
     */
    override fun startAnimations() {
        findViewById<LottieAnimationView>(R.id.passbase_congrats_done_animation).let {
            animationHelper.playAnimation(ScreenType.SCREEN_FINISH, it)
            it.translationY = 300f
            it.animate().setDuration(1000L)
                .translationY(0f)
                .setStartDelay(fadeDelay)
                .start()
        }
        fadeInView(R.id.passbase_congrats_done_toolbar, fadeDelay, fadeDuration)
        fadeInView(R.id.passbase_congrats_done_text1, textDelay, fadeDuration)
        fadeInView(R.id.passbase_congrats_done_text2, textDelay, fadeDuration)
        fadeInView(R.id.passbase_congrats_done_action, fadeDelay, fadeDuration)
        fadeInView(R.id.passbase_congrats_done_progress, fadeDelay, fadeDuration)
    }

    /**
     * Called only when fromIntent is true and before startAnimations; it hides text2, the toolbar,
     * the action and the progress views, and swaps the text1 content and the Lottie source.
     */
    override fun prepareAnimation() {
        findViewById<View>(R.id.passbase_congrats_done_text2).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_toolbar).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_action).visibility = View.INVISIBLE
        findViewById<View>(R.id.passbase_congrats_done_progress).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.passbase_congrats_done_text1).apply {
            gravity = Gravity.CENTER
            setText(R.string.loggedIn)
        }

        findViewById<LottieAnimationView>(R.id.passbase_congrats_done_animation).apply {
            setAnimation(R.raw.le_verified_liveness)
            playAnimation()
            // A repeatCount of 0 makes this animation play once instead of looping.
            repeatCount = 0
        }
    }

    override fun setupActionButton() {
        findViewById<View>(R.id.passbase_congrats_done_action).apply {
            // The click only logs and delegates to the presenter, which ends the flow with
            // finish(true).
            setSafeClickListener {
                logger.log("FinishScreen click on congrats done action")
                presenter.onDoneClicked()
            }
        }
    }

    /**
     * Because super is not called, the back key never closes this activity; it only logs.
     */
    override fun onBackPressed() {
        logger.log("FinishScreen onBackPressed called")
    }

    override fun setCustomization() {
        logger.log("FinishScreen setCustomization")
        customizer.applyTo(this)
        findViewById<PBToolbarView>(R.id.passbase_congrats_done_toolbar).apply {
            loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            // In demo mode the toolbar title is hidden and only the logo remains.
            setTitleVisible(PassbaseSdk.settings().isDemo().not())
        }
        if (fromIntent) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
