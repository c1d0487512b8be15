/*
 * An activity that shows the lock animation while AnimationPresenter runs the verification checks,
 * and that implements AnimationView so the presenter can drive it. onCreate gives the activity's
 * lifecycle to the presenter before calling attach, which is what lets the presenter react to
 * ON_CREATE. When the presenter asks to finish, the activity notifies the result handler and
 * closes after a short delay.
 */
package com.velvefen.passbase_sdk.ui.animation_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.base.BaseActivity

class AnimationScreen : BaseActivity(), AnimationView {

    private val timer by lazy { PassbaseSdk.components().delayHelper() }
    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var presenter: AnimationPresenter

    override fun getLayoutId() = R.layout.activity_animation

    override fun setCustomization() {
        logger.log("AnimationScreen setCustomization")
        customizer.applyTo(this)
    }

    override fun playLockAnimation() {
        findViewById<LottieAnimationView>(R.id.passbase_animation_screen_preview_animation)
            .setAnimation(R.raw.le_lock)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("AnimationScreen current theme is ${PassbaseSdk.themeMode().name}")
        // The lifecycle has to be set before attach, because attach registers its observer on it.
        presenter = AnimationPresenter(this).apply {
            lifecycle = this@AnimationScreen.lifecycle
        }

        presenter.attach(this)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()

        trackScreenView()
    }

    private fun trackScreenView() {
        logger.trackScreen("animation")
    }

    /**
     * onAnimationFinished is called right away, while finish runs only after the delay, so the
     * result handler is told while the activity is still open.
     */
    override fun finishAfterDelay() {
        timer.runDelayed(500) {
            finish()
        }

        PassbaseSdk.resultHandler().onAnimationFinished()
    }

    companion object {
        fun start(context: Context?) {

            // A null context starts nothing.
            context?.let {
                val intent = Intent(context, AnimationScreen::class.java)
                context.startActivity(intent)
            }
        }
    }
}
