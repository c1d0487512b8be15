package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBotStats

/**
 * One row of the secondary stats: the stat's icon, name and value, over a bar that shows the
 * current value beside the starting one.
 */
class GBotStatView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_gbot_stat, this, true)
    }

    fun bindStats(stats: GBotStats, startingStats: GBotStats, statType: GBotStats.GBotStatType) {
        findViewById<ImageView>(R.id.icon).setImageResource(GBotStats.getIconRes(statType))
        findViewById<TextView>(R.id.name).text = context.getString(GBotStats.getLabelRes(statType))
        findViewById<TextView>(R.id.progress).text = stats.getProgress(statType).toString()
        findViewById<ProgressBar>(R.id.progressBar).progress = stats.getProgress(statType)
        findViewById<ProgressBar>(R.id.progressBar).secondaryProgress = startingStats.getProgress(statType)
    }
}
