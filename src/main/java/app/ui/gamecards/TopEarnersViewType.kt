package app.ui.gamecards

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView

/**
 * Chart row of the (up to three) top earners of a ranking.
 */
data class TopEarnersViewType(val topEarners: ArrayList<TopEarnersChartView.TopEarner>) : ViewType {

    override fun getLayoutId(): Int {
        return R.layout.layout_top_earner_chart_row
    }

    override fun bind(root: View) {
        (root as TopEarnersChartView).setConvertedData(topEarners)
    }

    override fun data(): Any {
        return topEarners
    }
}
