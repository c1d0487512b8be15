/*
 * Inflates a task status row and shows the indicator view matching its State. The constructor
 * stores the state, inflates the layout and then calls setData. setData sets only the matching
 * indicator to VISIBLE and hides none of the others.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.item_task_add.view.*

class TaskCheckView : LinearLayout {


    var root: View? = null

    constructor(context: Context, state: State): super(context, null) {

        this.state = state

        root = LayoutInflater.from(context).inflate(R.layout.item_task_add, this, true)

        setData()
    }

    fun setData() {

        when(state){

            State.COMPLETE -> {

                complete.setVisibility(View.VISIBLE)

            }

            State.INCOMPLETE -> {

                incomplete.setVisibility(View.VISIBLE)

            }

            State.PENDING -> {

                pending.setVisibility(View.VISIBLE)

            }

            State.FAILED -> {

                failed.setVisibility(View.VISIBLE)

            }
        }
    }

    // Non-null with no initializer, so every constructor must assign it before setData reads it.
    var state: State

    enum class State{
        COMPLETE,
        INCOMPLETE,
        PENDING,
        FAILED
    }
}
