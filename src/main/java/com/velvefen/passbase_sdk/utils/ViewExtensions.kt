package com.velvefen.passbase_sdk.utils

import android.content.Context
import android.os.SystemClock
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * A click listener that ignores further clicks for [delay] ms after one.
 */
fun View.setSafeClickListener(delay: Long = 1000L, action: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last?.let { now - it < delay } == true) return@setOnClickListener
        last = now
        action()
    }
}

/**
 * Shows or hides the view, fading over [animationDuration] ms; a null duration switches at once.
 */
fun animateVisibility(view: View, show: Boolean, animationDuration: Long?) {
    view.animate().cancel()
    if (animationDuration == null) {
        view.alpha = 1f
        view.visibility = if (show) View.VISIBLE else View.GONE
        return
    }
    if (show) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().setDuration(animationDuration).alpha(1f).start()
    } else {
        view.animate().setDuration(animationDuration).alpha(0f).withEndAction { view.visibility = View.GONE }.start()
    }
}

/**
 * Scales the view in from nothing (or out to nothing) after [delay] ms.
 */
fun View.setScaledAnimated(show: Boolean, duration: Long, delay: Long) {
    visibility = View.VISIBLE
    scaleX = if (show) 0f else 1f
    scaleY = scaleX
    val to = if (show) 1f else 0f
    animate().setStartDelay(delay).setDuration(duration).scaleX(to).scaleY(to).start()
}

fun View.hideKeyboard(context: Context) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun ViewGroup.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }
