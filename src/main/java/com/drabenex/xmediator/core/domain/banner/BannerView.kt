/*
 * A FrameLayout that wraps a banner ad and publishes, through a StateFlow, whether it is attached
 * and shown; attach, detach, visibility and hierarchy-listener callbacks refresh that state. On
 * request, visibilityFor finds the ad view two levels down and grades it Hidden, Visible or
 * Obstructed against a required area. computeVisibility must fill visibleRect before
 * isObstructedBySiblings reads it, because the Rect fields are reused scratch state.
 */
package com.drabenex.xmediator.core.domain.banner

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.roundToLong

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyle,
), Viewable {

    private var attached = false

    /**
     * attached is still false when this runs, so the flow always starts as Hidden.
     */
    private val visibilityFlow = MutableStateFlow(getViewVisibility())

    override val beingShownFlow: StateFlow<ViewVisibility> = visibilityFlow.asStateFlow()

    /**
     * These Rects are reused on every check; visibleRect holds the ad view's on-screen rect for
     * the whole sibling walk.
     */
    private val visibleRect = Rect()
    private val siblingRect = Rect()
    private val intersectionRect = Rect()

    /**
     * Fields change only when an obstruction is found, so after an unobstructed check they still
     * describe the previous obstructer.
     */
    val obstructingViewInfo = ObstructingViewInfo()

    private fun computeVisibility(
        view: View?,
        requiredVisibility: VisibleArea,
    ): BannerVisibility {
        // A missing, non-VISIBLE or parentless ad view counts as Hidden before the toggle is
        // consulted.
        if (view == null ||
            view.visibility != View.VISIBLE ||
            view.parent == null
        ) {
            return BannerVisibility.Hidden
        } else if (XMediatorToggles.viewabilityObstructionDisabled) {
            return BannerVisibility.Visible
        } else {
            // A false result means no part of the view is on screen, which is graded Obstructed
            // rather than Hidden.
            if (!view.getGlobalVisibleRect(visibleRect)) {
                return BannerVisibility.Obstructed
            }
            // This turns the requirement into pixels; for example, a 320x50 view with Percentage
            // 0.5 needs 16000 * 0.5 = 8000 pixels.
            val visibleArea = when (requiredVisibility) {
                is VisibleArea.Percentage -> (viewArea(view) * requiredVisibility.value).roundToLong()
                is VisibleArea.Points -> requiredVisibility.value
            }
            // Clipping alone can fail the check: if only 320x20 is on screen, 6400 < 8000 gives
            // Obstructed.
            if (visibleRect.area < visibleArea) {
                return BannerVisibility.Obstructed
            }
            val isObstructed = isObstructedBySiblings(view, visibleArea)
            return if (isObstructed) {
                BannerVisibility.Obstructed
            } else {
                BannerVisibility.Visible
            }
        }
    }

    // Checks the siblings drawn above the view, then repeats the check for each ancestor.
    private fun isObstructedBySiblings(
        view: View,
        minVisiblePixels: Long,
    ): Boolean {
        // The walk ends when the parent is not a ViewGroup, which happens at the top of the
        // hierarchy.
        val parent = view.parent as? ViewGroup ?: return false

        val currentIndex = parent.indexOfChild(view)
        // Only children after the view, which are drawn later in the default order, are checked.
        for (index in currentIndex + 1..<parent.childCount) {
            val sibling = parent.getChildAt(index)
            // Each sibling is judged alone, and coverage from several siblings is not added up: a
            // sibling covering 10000 of 16000 visible pixels leaves 6000 < 8000 and counts as
            // obstruction.
            if (sibling.getGlobalVisibleRect(siblingRect) &&
                sibling.isShown &&
                intersectionRect.setIntersect(visibleRect, siblingRect) &&
                visibleRect.area - intersectionRect.area < minVisiblePixels
            ) {
                obstructingViewInfo.className = sibling.javaClass.name
                obstructingViewInfo.parentClassname = sibling.parent?.javaClass?.name
                obstructingViewInfo.contentDescription = sibling.contentDescription?.toString()
                return true
            }
        }

        // One level up, the ancestor's later siblings are still compared against the ad view's own
        // rect.
        return isObstructedBySiblings(parent, minVisiblePixels)
    }

    private fun getViewVisibility(): ViewVisibility {
        // isShown is true only if this view and all its ancestors are VISIBLE.
        return if (attached && isShown) {
            ViewVisibility.Shown
        } else {
            ViewVisibility.Hidden
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        emitVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        emitVisibility()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        emitVisibility()
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        super.setOnHierarchyChangeListener(listener)
        emitVisibility()
    }

    /**
     * The ad view is expected at child 0 of child 0, which matches the container
     * BannerViewInflater adds.
     */
    override fun visibilityFor(area: VisibleArea): BannerVisibility {
        if (getViewVisibility() == ViewVisibility.Hidden) return BannerVisibility.Hidden
        return computeVisibility(
            (getChildAt(0) as? ViewGroup)?.getChildAt(0),
            area
        )
    }

    private fun emitVisibility() {
        // A StateFlow drops equal values, so repeated calls in the same state do not notify
        // collectors.
        visibilityFlow.tryEmit(getViewVisibility())
    }

    /**
     * Converting to Long before multiplying keeps large sizes from overflowing Int.
     */
    private val Rect.area: Long
        get() = width().toLong() * height()

    private fun viewArea(view: View): Long {
        return view.width.toLong() * view.height
    }
}
