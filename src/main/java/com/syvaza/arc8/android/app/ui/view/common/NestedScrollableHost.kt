/*
 * Wraps one scrollable child inside a ViewPager2 and decides, touch by touch, whether the child or
 * the pager takes a drag. On each intercepted event it finds the nearest ViewPager2 ancestor. If
 * the child can scroll along the pager's axis, it claims the gesture on ACTION_DOWN, and once
 * movement passes the touch slop it grants or denies the parent's interception. The down position
 * is kept in touchStartX and touchStartY between events. The host never consumes events itself and
 * always returns the superclass result.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var touchSlop: Int = 0
    private var touchStartX:Float = 0f
    private var touchStartY:Float = 0f

    init {
        // The slop is a device-scaled pixel distance a finger must move before a gesture counts as
        // a drag.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptParentScroll(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun interceptParentScroll(ev: MotionEvent) {
        getParentViewPager()?.let {
            val orientation = it.orientation
            // If the child cannot scroll either way along the pager's axis, the pager keeps its
            // normal behavior.
            val isVpp = canScrollInOrientation(orientation, -1f) || canScrollInOrientation(orientation, 1f)
            if (!isVpp) {
                return
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                touchStartX = ev.getX()
                touchStartY = ev.getY()
                // Blocks the pager until the drag direction is known, so it cannot grab the
                // gesture first.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.getX() - touchStartX
                val dy = ev.getY() - touchStartY
                var isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

                // Movement along the pager's axis is halved, so it must travel twice as far to
                // win. In a horizontal pager, dx 40 and dy 30 become 20 and 30, so the drag counts
                // as vertical.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f;
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f;
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // touch across the pager's orientation, allow parent ViewPager2 to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // touch along the pager's orientation
                        if (canScrollInOrientation(orientation, if (isVpHorizontal) dx else dy)) {
                            // nested scroll, disable parent ViewPager2 scroll
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // parent ViewPager2 scroll
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // The sign is negated because content scrolls opposite to the finger: a rightward drag (dx
        // > 0) asks whether the child can scroll toward -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are the values of ViewPager2.ORIENTATION_HORIZONTAL and
            // ORIENTATION_VERTICAL; any other orientation throws.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Only the first child is checked for scrollability.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain and returns null if no ViewPager2 encloses this view.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = parent
        while (v != null && v !is ViewPager2) v = v.parent
        return v as? ViewPager2
    }
}
