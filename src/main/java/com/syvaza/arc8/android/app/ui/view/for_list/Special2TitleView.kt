/*
 * A list title row that inflates R.layout.view_special2_title into itself and writes text into its
 * R.id.title TextView, looking the TextView up once and then reading it from the cache.
 */
package com.syvaza.arc8.android.app.ui.view.for_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class Special2TitleView : FrameLayout {
    var root: View? = null

    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        root = LayoutInflater.from(context).inflate(R.layout.view_special2_title, this, true)
    }

    fun setTitle(text: String) {
        findCachedView<TextView>(R.id.title).text = text
    }

    // Finds a child view by id and caches it for later lookups.
    @Suppress("UNCHECKED_CAST")
    private fun <T: View?> findCachedView(id: Int): T {
        // A missing id is not cached, so each later call searches the hierarchy again and returns
        // null.
        return (viewCache[id] ?: this.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }
}
