/*
 * Inflates a players counter layout and writes a formatted player count into it.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class PlayersView: FrameLayout {
    var root: View
    private val cache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet){
        root = LayoutInflater.from(context).inflate(R.layout.view_players,this,true)
    }

    fun findCachedView(id: Int): View? = cache[id] ?: findViewById<View?>(id)?.also { cache[id] = it }

    /**
     * The number's text comes from AppUtils.formatPlayersCount rather than the raw integer.
     */
    fun setPlayersCount(count: Int) {
        (findCachedView(R.id.playersCount) as TextView).text = AppUtils.formatPlayersCount(count)
    }
}
