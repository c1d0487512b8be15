/*
 * View helpers for touch feedback, visibility and fades. addPressScaleEffect shrinks a view while
 * it is pressed and forwards each event to its own onTouchEvent. findTabBar walks base contexts to
 * find the hosting MainActivityTabBar. The fade functions run AlphaAnimations that set visibility
 * from their listeners and return early when the view is already at the target state.
 */
package app.nav.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlin.math.sqrt

/******************************
 * EXTENSIONS
 */

fun View.attachTouchListener() {
  // Returning false means the listener consumes nothing, so the view's normal touch handling still
  // runs.
  this.setOnTouchListener { _, _ -> false }
}

fun View.addPressScaleEffect() {
  var downScale = 0.96f
  var duration = 75L
  // Captured by the listener so the press point survives from ACTION_DOWN to the later ACTION_MOVE
  // events.
  var startX = 0f
  var startY = 0f

  this.setOnTouchListener(object : View.OnTouchListener {
    private fun uiOnEnd(view: View?) {
      // With a single value, ofFloat animates from the current scale, so a view that is partly
      // shrunk eases back to 1.
      val homeAttrX = ObjectAnimator.ofFloat(view, "scaleX", 1f)
      val homeAttrY = ObjectAnimator.ofFloat(view, "scaleY", 1f)

      homeAttrX.duration = duration
      homeAttrY.duration = duration

      val duoHomeAttrKineticX = AnimatorSet()
      duoHomeAttrKineticX.play(homeAttrX).with(homeAttrY)
      duoHomeAttrKineticX.start()
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          val downAttrX = ObjectAnimator.ofFloat(view, "scaleX", downScale)
          val downAttrY = ObjectAnimator.ofFloat(view, "scaleY", downScale)

          downAttrX.duration = duration
          downAttrY.duration = duration

          val duoDownAttrKineticX = AnimatorSet()
          duoDownAttrKineticX.play(downAttrX).with(downAttrY)
          duoDownAttrKineticX.start()

          startX = event.x
          startY = event.y
        }

        // Restore the scale once the finger has moved away from the press point
        MotionEvent.ACTION_MOVE -> {
          // The drift is measured in a straight line from the press point. A move of 6 right and 8
          // down gives exactly 10, which keeps the shrink, while anything over 10 restores it.
          val dist = sqrt((event.x - startX) * (event.x - startX) + (event.y - startY) * (event.y - startY)).toFloat()
          if (dist > 10) uiOnEnd(view)
        }

        else -> uiOnEnd(view)
      }
      // Handing the event to the view's onTouchEvent keeps clicks working, and its result decides
      // whether the event is consumed.
      return this@addPressScaleEffect.onTouchEvent(event)
    }
  })
}

fun View.findTabBar(): MainActivityTabBar? {
  var context = context
  // The loop unwraps each ContextWrapper's baseContext until it finds a MainActivityTabBar. It
  // returns null once the chain reaches a context that is not a wrapper.
  while (context is ContextWrapper) {
    if (context is MainActivityTabBar) {
      return context
    }
    context = context.baseContext
  }
  return null
}

fun View.hide() {
  visibility = View.GONE
}

fun View.show() {
  visibility = View.VISIBLE
}

public fun View.fadeIn(
  startOffset: Long = 0,
  duration: Long = 0) {
  // A view that is already fully visible is left alone, so repeated calls do not restart the fade.
  if (this.alpha == 1f && this.visibility == View.VISIBLE) return

  this.clearAnimation()

  val from = 0.0f
  val to = 1.0f

  val animation = AlphaAnimation(from, to)
  animation.setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
      // VISIBLE is applied only once the animation actually starts, which comes after any
      // startOffset.
      this@fadeIn.visibility = View.VISIBLE
    }
  })
  animation.duration = duration
  animation.startOffset = startOffset
  // fillAfter keeps the final alpha once the animation ends, and clearAnimation above drops any
  // fade still attached.
  animation.fillAfter = true

  this.startAnimation(animation)
}

public fun View.fadeOut(
  duration: Long = 0L) {
  if (this.visibility == View.INVISIBLE || this.alpha == 0f) return

  this.clearAnimation()

  val from = 1.0f
  val to = 0.0f

  val animation = AlphaAnimation(from, to)
  animation.duration = duration
  animation.fillAfter = true
  animation.setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
      // GONE removes the view from layout. fadeOutInvisible differs in setting INVISIBLE, which
      // keeps the view's space.
      this@fadeOut.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {}
  })
  this.startAnimation(animation)
}

public fun View.fadeOutInvisible(
  duration: Long) {
  if (this.visibility == View.GONE || this.alpha == 0f) return

  this.clearAnimation()

  val from = 1.0f
  val to = 0.0f

  val animation = AlphaAnimation(from, to)
  animation.duration = duration
  animation.fillAfter = true
  animation.setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
      this@fadeOutInvisible.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animation?) {}
  })
  this.startAnimation(animation)
}

public fun ViewGroup.childAt(index: Int) = this.getChildAt(index)
