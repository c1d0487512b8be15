package app.ui.gamecards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.ViewType
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Box

/**
 * One box of a battle streak in the result screen's box list: [number] is its place in the streak
 * (null for the single rewarded box), [trophies] the trophies won on it, [opened] whether it was
 * won with a closed streak, [wins] the streak's current win count.
 */
class StreakBoxItem(
    private val box: Box,
    private val number: Int?,
    private val trophies: Int?,
    private val opened: Boolean,
    private val wins: Int
) : ViewType {

    private var root: View? = null

    override fun getLayoutId() = R.layout.layout_streak_box_item

    override fun data() = box

    override fun bind(root: View) {
        this.root = root
        root.alpha = 1f
        AvatarUtils.loadAnyImage(root.context, root.findViewById<ImageView>(R.id.boxImage),
            if (opened) box.openedImage else box.closedImage)
        root.findViewById<TextView>(R.id.boxNumber).apply {
            visibility = if (number != null) View.VISIBLE else View.GONE
            text = number?.toString()
        }
        root.findViewById<TextView>(R.id.boxTrophies).apply {
            visibility = if (trophies != null) View.VISIBLE else View.GONE
            text = trophies?.toString()
        }
        // boxes past the current win are not reached yet
        root.isEnabled = number == null || number <= wins
    }

    /** The streak is lost: the box fades out. */
    fun playLoseAnimation() {
        root?.animate()?.alpha(0.3f)?.setDuration(500)?.start()
    }
}
