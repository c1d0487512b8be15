package com.syvaza.arc8.android.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

/**
 * Use this list view for scrollable bottom sheets.
 */
class BottomSheetListView(context: Context, p_attrs: AttributeSet) : ListView(context, p_attrs) {

    /**
     * Returns true when the list has items and is scrolled away from its top
     * (the first item is not fully at the top)
     *
     * @param v
     * @return true when the list is not at its top
     */
    fun isAtEdge(v: AbsListView?) : Boolean {
        var result = false
        if (v != null && v.childCount > 0) {
            val notOnTop = v.firstVisiblePosition != 0 || v.getChildAt(0).top != 0
            val allItemsVisible = notOnTop && v.lastVisiblePosition == v.childCount
            result = notOnTop || allItemsVisible
        }

        return result
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isAtEdge(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Always intercepts, so every gesture goes to onTouchEvent above rather than to the rows.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
