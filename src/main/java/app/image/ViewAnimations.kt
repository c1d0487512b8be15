/*
 * Runs one-shot view animations from companion functions: fades built from view AlphaAnimations,
 * and moves and scales built from ObjectAnimator property animators. Fades check visibility first
 * and change it themselves. Fade-ins make the view VISIBLE before animating, and fade-outs attach
 * a listener that sets GONE when the animation ends. Move functions animate the view's x and y
 * toward endPosition, with all animators played together in one AnimatorSet sharing one duration.
 * Fades cancel the view's current view animation, but no function here cancels property animators
 * already running.
 */
package app.image

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

abstract class ViewAnimations {

    companion object {
        fun fadeIn(view: View, duration: Long) {
            // A view that is fading out stays VISIBLE until its listener sets GONE, so this check
            // also returns early during a fade-out.
            if (view.visibility == View.VISIBLE) return
            view.visibility = View.VISIBLE
            view.animation?.cancel()
            // AlphaAnimation multiplies the drawn alpha by the alpha property, so resetting it to
            // 1 lets the fade reach full opacity even after fadeAndMoveTo has animated that
            // property to 0.
            view.alpha = 1F
            val fadeAnimation = AlphaAnimation(0f, 1f)
            fadeAnimation.interpolator = DecelerateInterpolator()
            fadeAnimation.duration = duration
            // fillAfter keeps the final alpha of 1 applied after the animation ends.
            fadeAnimation.fillAfter = true
            view.startAnimation(fadeAnimation)
        }

        fun fadeInWithDelay(view: View, duration: Long, delay: Long) {
            if (view.visibility == View.VISIBLE) return
            view.visibility = View.VISIBLE
            view.animation?.cancel()
            view.alpha = 1F
            val fadeAnimation = AlphaAnimation(0f, 1f)
            fadeAnimation.interpolator = DecelerateInterpolator()
            fadeAnimation.duration = duration
            // No fillAfter is set here; during the startOffset the first value, alpha 0, is
            // applied by default, which keeps the view hidden until the delay passes.
            fadeAnimation.startOffset = delay
            view.startAnimation(fadeAnimation)
        }

        fun fadeOut(view: View, duration: Long) {
            if (view.visibility == View.GONE) return
            view.animation?.cancel()
            val fadeAnimation = AlphaAnimation(1f, 0f)
            fadeAnimation.interpolator = DecelerateInterpolator()
            fadeAnimation.duration = duration
            // HideOnEndListener clears the animation and sets GONE at the end; without it the view
            // would be drawn at full alpha again once the fade finishes.
            fadeAnimation.setAnimationListener(HideOnEndListener(view))
            view.startAnimation(fadeAnimation)
        }

        fun fadeOutWithDelay(view: View, duration: Long, delay: Long) {
            if (view.visibility == View.GONE) return
            view.animation?.cancel()
            val fadeAnimation = AlphaAnimation(1f, 0f)
            fadeAnimation.interpolator = DecelerateInterpolator()
            fadeAnimation.duration = duration
            fadeAnimation.startOffset = delay
            fadeAnimation.setAnimationListener(HideAfterDelayListener(view))
            view.startAnimation(fadeAnimation)
        }

        fun moveTo(view: View, endPosition: IntArray, duration: Long) {
            // Single-value ofFloat animates from the current x to endPosition[0] and from the
            // current y to endPosition[1], so endPosition needs at least two elements. For
            // example, a view at x=100 with endPosition [300, 50] slides 200 px right while moving
            // to y=50.
            val animationX = ObjectAnimator.ofFloat(view, "x", endPosition[0].toFloat())
            val animationY = ObjectAnimator.ofFloat(view, "y", endPosition[1].toFloat())

            animationX.interpolator = AccelerateDecelerateInterpolator()
            animationY.interpolator = AccelerateDecelerateInterpolator()

            animationX.duration = duration
            animationY.duration = duration

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animationX, animationY)
            animatorSet.start()
        }

        fun fadeAndMoveTo(view: View, endPosition: IntArray, duration: Long) {
            val animationFade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            val animationX = ObjectAnimator.ofFloat(view, "x", endPosition[0].toFloat())
            val animationY = ObjectAnimator.ofFloat(view, "y", endPosition[1].toFloat())

            animationX.interpolator = AccelerateDecelerateInterpolator()
            animationY.interpolator = AccelerateDecelerateInterpolator()

            animationX.duration = duration
            animationY.duration = duration
            animationFade.duration = duration
            animationFade.setCurrentFraction(0.5F)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animationFade, animationX, animationY)
            animatorSet.start()
        }

        fun scaleAndMoveTo(
            view: View,
            endPosition: IntArray,
            duration: Long,
            scaleFrom: Float,
            scaleTo: Float,
        ) {
            // Both axes scale from scaleFrom to scaleTo around the view's pivot while x and y
            // move; with scaleFrom 1 and scaleTo 0.5 the view ends at half size.
            val scaleAnimationY = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo)
            val scaleAnimationX = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo)
            val animationX = ObjectAnimator.ofFloat(view, "x", endPosition[0].toFloat())
            val animationY = ObjectAnimator.ofFloat(view, "y", endPosition[1].toFloat())

            animationX.interpolator = AccelerateDecelerateInterpolator()
            animationY.interpolator = AccelerateDecelerateInterpolator()

            animationX.duration = duration
            animationY.duration = duration
            scaleAnimationY.duration = duration
            scaleAnimationX.duration = duration

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleAnimationX, scaleAnimationY, animationX, animationY)
            animatorSet.start()
        }

        class HideOnEndListener(private val view: View) : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.clearAnimation()
                view.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        }

        /**
         * Unlike HideOnEndListener, it only sets GONE and leaves the finished animation attached
         * to the view.
         */
        class HideAfterDelayListener(private val view: View) : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        }
    }
}
