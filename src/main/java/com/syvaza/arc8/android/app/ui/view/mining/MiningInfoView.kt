/*
 * A row that shows the next mining slot. bindSlot sends taps on the icon and on the collect button
 * to one ActionCallback. It then either shows the time left or, when a claim is available, swaps
 * the countdown for a tooltip and a red dot. Each call first hides the tooltip and dot, so the
 * view can be bound again with a new slot.
 */
package com.syvaza.arc8.android.app.ui.view.mining

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.image.DateUtils
import app.nav.util.addPressScaleEffect

class MiningInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // With attachToRoot true the inflated layout becomes this view's children, which is what
        // findCachedView searches.
        LayoutInflater.from(context).inflate(2131558988, this, true)
    }

    val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id, caching it once found.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            } else {
                return null
            }
        }
        return view
    }

    /**
     * Each call replaces the earlier click listeners, and a null callback makes taps do nothing.
     */
    fun bindSlot(nextMining: MiningSlot?, callback: ActionCallback?) {
        (findCachedView(R.id.miningIcon) as FrameLayout).addPressScaleEffect()
        (findCachedView(R.id.miningIcon) as FrameLayout).setOnClickListener {
            callback?.onTriggered()
        }
        (findCachedView(R.id.collectMiningBtn) as ButtonView).setOnClickListener {
            callback?.onTriggered()
        }
        (findCachedView(R.id.tooltipLayout) as LinearLayout).visibility = View.INVISIBLE
        findCachedView(R.id.redDot)!!.visibility = View.INVISIBLE

        // With no slot, only the timestamp is hidden and the claim cues stay hidden from the reset
        // above.
        if (nextMining == null) {
            (findCachedView(R.id.miningTimestamp) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.miningTimestamp) as TextView).visibility = View.VISIBLE
            val monsterInSlot = nextMining.monsterInSlot

            // A slot without a monster shows the timestamp but leaves whatever text it already
            // had.
            if (monsterInSlot != null) {
                (findCachedView(R.id.miningTimestamp) as TextView).text =
                    DateUtils.formatTimeLeft(monsterInSlot.lockedUntil)
                // A claimable monster hides the countdown that was just set and shows the tooltip
                // and red dot instead.
                if (monsterInSlot.isClaimAvailable) {
                    (findCachedView(R.id.miningTimestamp) as TextView).visibility = View.GONE
                    (findCachedView(R.id.tooltipLayout) as LinearLayout).visibility = View.VISIBLE
                    findCachedView(R.id.redDot)!!.visibility = View.VISIBLE
                }
            }
        }
    }

    interface ActionCallback {
        fun onTriggered()
    }
}
