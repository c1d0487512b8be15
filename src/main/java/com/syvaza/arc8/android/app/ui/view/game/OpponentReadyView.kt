/*
 * Banner that shows when the opponent is ready and then shrinks. setData(true) makes the view
 * visible at once and posts a task for three seconds later. That task pins the label's width and
 * animates the card's width down over one second. setData(false) hides the view.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class OpponentReadyView : LinearLayout {

    var root: View? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {

        root = LayoutInflater.from(context).inflate(R.layout.sheet_opponent_ready, this, true)

    }

    fun setData(opponentReady: Boolean) {


        // Starts as GONE, so a call with false hides the view and schedules nothing.
        var visibility = View.GONE

        if (opponentReady) {

            // after a delay, collapse the card down to 32dp
            Handler().postDelayed({


                root?.let {

                    val bOpponentReady = it.findViewById<CardView>(R.id.opponentReadyLayout)

                    if (bOpponentReady == null || context == null) {

                        return@let

                    }

                    val text = it.findViewById<TextView>(R.id.text)

                    // Freezing the label at its current measured width stops it from re-wrapping
                    // as the card narrows. The cast needs the label's parent to be a LinearLayout.
                    val textLp = text.layoutParams as LayoutParams
                    textLp.width = text.measuredWidth
                    text.layoutParams = textLp


                    // The animation starts from the card's measured width, so a card measured at
                    // 300 px animates from 300 down to the 32 dp target in pixels. Each frame
                    // writes the new width back into the card's layout params.
                    val anim = ValueAnimator.ofInt(bOpponentReady.measuredWidth, AppUtils.dpToPx(32, context))
                    anim.addUpdateListener { valueAnimator ->
                        val value = valueAnimator.animatedValue as Int
                        val layoutParams = it.findViewById<CardView>(R.id.opponentReadyLayout).layoutParams
                        layoutParams.width = value
                        root!!.findViewById<CardView>(R.id.opponentReadyLayout).layoutParams = layoutParams
                    }
                    anim.duration = 1000
                    anim.start()
                }
            }, 3000)

            visibility = View.VISIBLE

        }

        this.setVisibility(visibility)
    }
}
