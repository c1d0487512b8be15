/*
 * Adds a floating launch button to the right edge of an activity's root view, unless the
 * activity's class is in the debuggingsuite package. Tapping the button runs onClick and removes
 * it. Otherwise, after five seconds, a main-thread coroutine slides it out to the right and
 * removes it. A companion AtomicBoolean shared by every instance is set in showIn and cleared in
 * removeButton, so showIn does nothing while a button is up.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FloatingButton {
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun dpToPx(activity: Activity, dp: Int): Float {
        val scale = activity.resources.displayMetrics.density
        return (dp * scale).roundToInt().toFloat()
    }

    internal fun removeButton(viewGroup: ViewGroup, view: View) {
        // Both the click and the exit animation call this. If the view was already removed, its
        // parent is no longer viewGroup, so the second call returns without touching the flag. For
        // example, a tap at 2 s removes the button, and the slide-out at 5 s then ends on a
        // detached view.
        if (view.parent !== viewGroup) {
            return
        }
        viewGroup.removeView(view)
        isShowing.set(false)
    }

    internal fun showIn(activity: Activity, onClick: () -> Unit) {
        if (isInDebuggingSuite(activity)) {
            return
        }
        if (isShowing.get()) {
            return
        }
        isShowing.set(true)
        // The root view of the content frame is cast to ViewGroup. The FrameLayout params below
        // are used on that root view.
        val viewGroup = (
            activity
                .findViewById<ViewGroup>(android.R.id.content)
                .rootView
            ) as ViewGroup
        val button = LayoutInflater
            .from(activity)
            .inflate(R.layout.com_weldedor_layout_button_debugger_launch, viewGroup, false)
        button.setOnClickListener {
            onClick()
            removeButton(viewGroup, button)
        }
        button.visibility = View.INVISIBLE
        viewGroup.addView(
            button,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                // If the root view's height is 2000 px, the top margin is 500 px. The margin is 0
                // if the root view has not been laid out yet.
                topMargin = viewGroup.height / 4
            },
        )
        button.visibility = View.VISIBLE
        runCloseTimeOut(viewGroup, button)
    }

    private fun isInDebuggingSuite(activity: Activity) =
        activity.javaClass.name.startsWith("com.weldedor.android.xmediator.core.debuggingsuite")

    // Slides the button out to the side after a while and then removes it.
    internal fun runCloseTimeOut(
        viewGroup: ViewGroup,
        view: View,
    ) {
        scope.launch {
            // The animation starts after 5000 ms. It moves the view by its own width to the right
            // over 300 ms, then removes it.
            delay(5000)

            val exitAnimator =
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    view.width.toFloat(),
                ).apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                removeButton(viewGroup, view)
                            }
                        },
                    )
                }
            exitAnimator.start()
        }
    }

    private companion object {
        /**
         * This flag lives in the companion object, so it is shared by all FloatingButton instances
         * rather than held per instance.
         */
        private val isShowing = AtomicBoolean(false)
    }
}
