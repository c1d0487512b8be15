/*
 * Makes the view visible when its animation starts, and hands the same group and view to the
 * button's close timeout when the animation ends. All three lateinit fields must be set before the
 * animation runs, or accessing them throws.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

internal class FloatingButtonAnimatorListener : AnimatorListenerAdapter() {
    lateinit var button: FloatingButton
    lateinit var group: ViewGroup
    lateinit var view: View

    override fun onAnimationEnd(animation: Animator) {
        button.runCloseTimeOut(group, view)
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
