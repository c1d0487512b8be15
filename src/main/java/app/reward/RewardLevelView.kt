/*
 * Inflates a reward level row and shows a checked or unchecked icon chosen by reachedLevel, plus a
 * progress bar filled to progressToReward. updateViews reads both properties, so callers that
 * change them afterwards must call it again to refresh the row.
 */
package app.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.syvaza.arc8.android.app.R

class RewardLevelView: LinearLayout
{
    var root: View?
    var progressToReward: Float
    var reachedLevel: Boolean

    constructor(context: Context, progressToReward: Float, reachedLevel: Boolean): super(context, null)
    {
        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the inflated layout a child of this view, so the findViewById
        // calls below can find its views.
        root = inflater.inflate(R.layout.reward_level_item, this, true)
        this.progressToReward = progressToReward
        this.reachedLevel = reachedLevel
        updateViews()
    }

    fun updateViews()
    {
        if (!reachedLevel)
        {
            findViewById<ImageView>(R.id.checked).visibility = View.GONE
            findViewById<ImageView>(R.id.notChecked).visibility = View.VISIBLE
        }
        else
        {
            findViewById<ImageView>(R.id.checked).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.notChecked).visibility = View.GONE
        }

        // A negative progress hides the bar; otherwise the value is truncated toward zero, so 42.9
        // shows as 42.
        if (progressToReward < 0)
        {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }
        else
        {
            findViewById<ProgressBar>(R.id.progress).let {
                it.visibility = View.VISIBLE
                it.progress = progressToReward.toInt()
            }
        }
    }
}
