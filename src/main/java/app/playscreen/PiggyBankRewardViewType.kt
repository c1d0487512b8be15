/*
 * Binds one reward row that shows one of three views: a box image, a multiplier label, or the
 * piggy bank item for the token. The setters pick the kind and its data and take effect only at
 * the next bind, since bind reads the fields once. Equality and hash use only the token, so rows
 * differing only in kind, multiplier or box compare equal.
 */
package app.playscreen

import app.image.AvatarUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import adapter.ViewType
import app.items.Reward
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.view.common.PiggyBankItemView
import java.text.DecimalFormat

class PiggyBankRewardViewType(private val reward: VirtualToken) : ViewType {

    private var rootView: View? = null
    private var multiplier: Double? = 2.0
    private var rewardType: Reward.RewardKind = Reward.RewardKind.UNKNOWN
    private var box: Box? = null

    override fun bind(rootView: View) {
        this.rootView = rootView
        with(rootView) {
            // All three views are hidden first so a reused root view never keeps a view left
            // visible by an earlier bind.
            findViewById<PiggyBankItemView>(R.id.piggyBankView).visibility = View.GONE
            findViewById<ImageView>(R.id.rewardBox).visibility = View.GONE
            findViewById<LinearLayout>(R.id.multiplierView).visibility = View.GONE
            when (rewardType) {
                Reward.RewardKind.BOX -> {
                    findViewById<ImageView>(R.id.rewardBox).visibility = View.VISIBLE
                    AvatarUtils.loadAnyImage(context, findViewById<ImageView>(R.id.rewardBox), box?.closedImage)
                }
                Reward.RewardKind.MULTIPLIER -> {
                    findViewById<LinearLayout>(R.id.multiplierView).visibility = View.VISIBLE
                    // The pattern 0.# keeps at most one decimal: 2.0 shows as 2, 1.5 as 1.5, and
                    // 1.25 rounds half-even to 1.2.
                    findViewById<TextView>(R.id.multiplierTextView).text =
                        DecimalFormat("0.#").format(multiplier)
                }
                else -> {
                    findViewById<PiggyBankItemView>(R.id.piggyBankView).visibility = View.VISIBLE
                    findViewById<PiggyBankItemView>(R.id.piggyBankView).setData(reward)
                }
            }
        }
    }

    fun getLocationOnScreen(): IntArray {
        val location = IntArray(2)
        // Stays 0,0 if bind has not run; the values are relative to the window, not the screen.
        rootView?.getLocationInWindow(location)
        return location
    }

    override fun getLayoutId() = 2131558740

    override fun data() = reward

    fun setMultiplier(multiplier: Double?) {
        this.multiplier = multiplier
    }

    fun setRewardType(rewardType: Reward.RewardKind) {
        this.rewardType = rewardType
    }

    fun setBox(box: Box?) {
        this.box = box
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PiggyBankRewardViewType) return false

        if (reward != other.reward) return false

        return true
    }

    override fun hashCode(): Int {
        return reward.hashCode()
    }

    override fun toString(): String {
        return "PiggyBankRewardViewType(reward=$reward)"
    }

}
