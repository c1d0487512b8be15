/*
 * A list title row that inflates R.layout.view_title into itself and exposes its R.id.title
 * TextView through two setters, one for the text and one for the color. Both setters reach the
 * TextView through the cached lookup.
 */
package com.syvaza.arc8.android.app.ui.view.for_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

class TitleView : FrameLayout {
    var root: View? = null

    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        root = LayoutInflater.from(context).inflate(R.layout.view_title, this, true)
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

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it against the current
     * theme before it is applied.
     */
    fun setTitleColor(@ColorRes resColor: Int) {
        findCachedView<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, resColor))
    }
}
