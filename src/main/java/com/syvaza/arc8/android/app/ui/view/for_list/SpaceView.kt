/*
 * A vertical spacer for lists that inflates R.layout.view_space into itself and sizes its inner
 * R.id.space view in dp, either through the dp constructor or later through setHeightInDp.
 */
package com.syvaza.arc8.android.app.ui.view.for_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class SpaceView : FrameLayout {
    private val viewCache = mutableMapOf<Int, View>()

    var root: View? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        root = LayoutInflater.from(context).inflate(R.layout.view_space, this, true)
    }

    /**
     * Chains to the inflating constructor first, so R.id.space exists before its height is set.
     */
    constructor(context: Context, dp: Int): this(context, null) {
        setHeightInDp(dp)
    }

    fun setHeightInDp(dp: Int) {
        // The cast throws if the space view's params are not FrameLayout params; assigning them
        // back makes the view lay out again.
        val params = findCachedView<View>(R.id.space).layoutParams as FrameLayout.LayoutParams
        params.height = AppUtils.dpToPx(dp, context)
        findCachedView<View>(R.id.space).layoutParams = params
    }

    // Finds a child view by id and caches it for later lookups.
    @Suppress("UNCHECKED_CAST")
    private fun <T: View?> findCachedView(id: Int): T {
        return (viewCache[id] ?: this.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }
}
