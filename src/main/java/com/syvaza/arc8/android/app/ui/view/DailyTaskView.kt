/*
 * Shows one daily task row: its title, its reward value and icon, and either an accomplished
 * marker or a progress bar with progress text.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.DailyTask
import kotlinx.android.synthetic.main.view_daily_task.view.*

class DailyTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    // Holds what inflate returned; with attachToRoot true, that is this view itself.
    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_daily_task, this, true)
    }

    fun setData(task: DailyTask) {
        // The progress bar and text are updated only for unfinished tasks; for an accomplished
        // task they keep whatever they showed before.
        if (task.accomplished) {
            accomplished.visibility = View.VISIBLE
        } else {
            accomplished.visibility = View.GONE
            progressBar.progress = task.progressPercent
            progressText.text = task.getProgressText()
        }
        taskName.text = task.getTitle(context)
        rewardIcon.setImageResource(task.reward.iconRes)
        reward.text = task.reward.value
    }
}
