/*
 * Binds one row of a season level list to its view: the level's premium and standard reward slots,
 * header and footer for the first and last rows, pass badges, a wins count and two progress bars
 * that fill around the level marker. The bars are driven by the player's level and a progress
 * value held on the row, against the row's reward level. Clicks on the info button and the premium
 * pass label go to an optional callback. The bound root view is kept so callers can later ask for
 * the standard slot's on-screen center.
 */
package norvevo

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView
import com.syvaza.arc8.android.app.ui.view.season.LevelSeasonRewardView
import app.season.model.LevelReward
import app.util.AppUtils
import app.nav.util.addPressScaleEffect
import adapter.ViewType

data class LevelSeasonProgressViewType(
    private val model: LevelReward,
    private var callback: Callback?,
    private var first: Boolean,
    private var last: Boolean,
    private var havePass: Boolean,
    private var myLevel: Int,
    private var progress: Int
) : ViewType {

    override fun getLayoutId(): Int = 2131558715

    override fun data(): LevelReward = model

    private var rootView: View? = null

    override fun bind(rootView: View) {
        // Kept so getCenterInWindow can find the standard slot after binding; until bind runs it
        // stays null.
        this.rootView = rootView

        // Both slots share the same reward, pass flag and callback; only the second argument
        // differs, false here and true for the standard slot.
        rootView.findViewById<LevelSeasonRewardView>(R.id.premium).bindReward(model, false, havePass, callback)
        rootView.findViewById<LevelSeasonRewardView>(R.id.standard).bindReward(model, true, havePass, callback)

        rootView.findViewById<ImageView>(R.id.footerImage).visibility = if (last) View.VISIBLE else View.GONE
        rootView.findViewById<LinearLayout>(R.id.header).visibility = if (first) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.premiumPassPurchasedBadge).visibility = if (havePass) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.infoBtn).visibility = if (havePass) View.GONE else View.VISIBLE
        if (first)
            rootView.findViewById<SunBeamsView>(R.id.sunBeam).startRotation()

        rootView.findViewById<TextView>(R.id.level).text = model.level.toString()

        // The wins row appears only when the reward's own progress is positive; zero or negative
        // hides it.
        if (model.progress > 0) {
            rootView.findViewById<LinearLayout>(R.id.winsLayout).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.wins).text = AppUtils.formatNumber(model.winsToFinish)
        } else {
            rootView.findViewById<LinearLayout>(R.id.winsLayout).visibility = View.GONE
        }

        // Three cases: the player has reached this level (top bar full), the player is one level
        // below (top bar partly filled), or further below (both empty). Only a player above this
        // level fills the bottom bar completely.
        if (myLevel >= model.level) {
            rootView.findViewById<ProgressBar>(R.id.topLevelProgressBar).progress = 100
            if (myLevel > model.level) {
                rootView.findViewById<ProgressBar>(R.id.bottomLevelProgressBar).progress = 100
            } else {
                // Integer division comes first, so progress 41 gives 20 * 3 = 60.
                rootView.findViewById<ProgressBar>(R.id.bottomLevelProgressBar).progress = (progress / 2) * 3
            }
        } else if (myLevel == model.level - 1) {
            // Progress 80 gives (80 - 66) * 3 = 42.
            rootView.findViewById<ProgressBar>(R.id.topLevelProgressBar).progress = (progress - 66) * 3
            rootView.findViewById<ProgressBar>(R.id.bottomLevelProgressBar).progress = 0
        } else {
            rootView.findViewById<ProgressBar>(R.id.topLevelProgressBar).progress = 0
            rootView.findViewById<ProgressBar>(R.id.bottomLevelProgressBar).progress = 0
        }

        // INVISIBLE rather than GONE keeps the bar's space on the last row.
        rootView.findViewById<ProgressBar>(R.id.bottomLevelProgressBar).visibility = if (last) View.INVISIBLE else View.VISIBLE

        val infoBtn = rootView.findViewById<ImageView>(R.id.infoBtn)
        infoBtn.addPressScaleEffect()
        infoBtn.setOnClickListener { onInfoClick(it) }

        val premiumPassView = rootView.findViewById<TextView>(R.id.premiumPassView)
        premiumPassView.addPressScaleEffect()
        premiumPassView.setOnClickListener { onPremiumPassClick(it) }
    }

    private fun onInfoClick(view: View) {
        callback?.onInfoRequested()
    }

    /**
     * Both clicks end in onInfoRequested.
     */
    private fun onPremiumPassClick(view: View) {
        callback?.onInfoRequested()
    }

    // Window coordinates of the center of the standard reward view
    fun getCenterInWindow(): IntArray {
        // If bind has not run, the array stays at 0, 0.
        val loc = IntArray(2)
        rootView?.findViewById<LevelSeasonRewardView>(R.id.standard)
            ?.getLocationInWindow(loc)
        loc[1] += (rootView?.findViewById<LevelSeasonRewardView>(R.id.standard)?.height ?: 0) / 2
        loc[0] += (rootView?.findViewById<LevelSeasonRewardView>(R.id.standard)?.width ?: 0) / 2
        return loc;
    }

    /**
     * Only onInfoRequested is called in this file.
     */
    interface Callback {
        fun onRewardsSelected(model: LevelReward, premium: Boolean, indices: IntArray)
        fun onInfoRequested()
    }
}
