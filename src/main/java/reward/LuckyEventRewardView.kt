/*
 * Row view that inflates item_reward into itself and fills it with a lucky-event reward. The row
 * shows a rank-range label followed by the topPos string, and the reward amount without a plus
 * sign or ticker.
 */
package reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEventReward
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

class LuckyEventRewardView(
    context: Context,
    attr: AttributeSet?
) : LinearLayout(context, attr) {
    var root: View? = LayoutInflater.from(getContext()).inflate(R.layout.item_reward, this, true);

    // Looks up a child view by id; found views are cached
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // Ids with no matching view are not cached, so they are searched again on each call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun bindReward(luckyEventReward: LuckyEventReward, rank: Int, maxRank: Int) {
        (findCachedView(R.id.distribution) as TextView).setText("${AppUtils.formatRankRange(rank, luckyEventReward.topCountOfRewardedUsers, maxRank)} ${context.getString(R.string.topPos)}")
        var r = findCachedView(R.id.rewardView) as CurrencyView
        r.bindCurrency(luckyEventReward.reward, showPlus = false, showTicker = false)
    }

    /**
     * Declared after root, so the cache is ready only once construction finishes, and
     * findCachedView must not run during inflation.
     */
    private val viewCache = mutableMapOf<Int, View>()
}
