/*
 * Binds a row of up to two games onto an inflated layout and passes taps to a listener. bind
 * always reads model[0], and reads model[1] only when it exists. For each game it picks a badge
 * image and decides whether to show a lock overlay. The click handlers report the tapped game
 * together with the section type given at construction. equals and hashCode cover all three
 * constructor values, so rows can be compared by content.
 */
package app.ui.gamecards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

/**
 * model must hold at least one game, because bind reads model[0] without a size check. Entries
 * after the second are ignored.
 */
class TwoGamesViewType(
    private val model: ArrayList<Game>,
    private var gameCallback: GameClickListener?,
    private val sectionType: RemoteEvent.Companion.GameSectionType,
) : ViewType {

    // Layout resource of the two-games row
    override fun getLayoutId(): Int = 2131558784

    /**
     * Does nothing when gameCallback is null. The view argument is not used.
     */
    private fun onGame1Click(view: View) {
        gameCallback?.onGameClick(model[0], sectionType)
    }

    /**
     * This handler is registered only when model has a second entry, so model[1] exists here.
     */
    private fun onGame2Click(view: View) {
        gameCallback?.onGameClick(model[1], sectionType)
    }

    override fun bind(root: View) {
        root.findViewById<LinearLayout>(R.id.game1).setOnClickListener {
            onGame1Click(it)
        }
        root.findViewById<LinearLayout>(R.id.game1).addPressScaleEffect()
        // The collection image takes precedence over the partner logo
        if (model[0].entry?.collection?.imageSmall != null) {
            root.findViewById<ImageView>(R.id.partnerImage1).isVisible = true
            AvatarUtils.helper.loadRoundedImage(
                context = root.context,
                imageView = root.findViewById(R.id.partnerImage1),
                imageUrl = model[0].entry?.collection?.imageSmall,
                cornerRadius = 12,
            )
        } else if (model[0].partner?.image != null) {
            root.findViewById<ImageView>(R.id.partnerImage1).isVisible = true
            AvatarUtils.helper.loadRoundedImage(
                context = root.context,
                imageView = root.findViewById(R.id.partnerImage1),
                imageUrl = model[0].partner!!.image,
                cornerRadius = 12,
            )
        } else {
            // Each branch sets the badge's visibility, so the result never depends on what this
            // view showed before.
            root.findViewById<ImageView>(R.id.partnerImage1).isVisible = false
        }
        // Only an explicit false shows the lock. A null entry gives null == false, which is false,
        // so the overlay stays hidden, and a null entryAllowed does the same.
        root.findViewById<LinearLayout>(R.id.lockedLayout1).isVisible =
            model[0].entry?.entryAllowed == false

        if (model.size > 1) {
            root.findViewById<LinearLayout>(R.id.game2).isVisible = true
            root.findViewById<TextView>(R.id.subtitle2).text = model[1].name
            root.findViewById<TextView>(R.id.usersCount2).text = model[1].getPlayersCount()
            AvatarUtils.helper.loadRoundedImage(
                context = root.context,
                imageView = root.findViewById(R.id.gameImage2),
                imageUrl = model[1].image,
                cornerRadius = 30,
            )
            root.findViewById<LinearLayout>(R.id.game2).addPressScaleEffect()
            root.findViewById<LinearLayout>(R.id.game2).setOnClickListener {
                onGame2Click(it)
            }

            // Same rule as the first slot: the collection image comes first, then the partner
            // logo, and otherwise the badge is hidden.
            if (model[1].entry?.collection?.imageSmall != null) {
                root.findViewById<ImageView>(R.id.partnerImage2).isVisible = true
                AvatarUtils.helper.loadRoundedImage(
                    context = root.context,
                    imageView = root.findViewById(R.id.partnerImage2),
                    imageUrl = model[1].entry?.collection?.imageSmall,
                    cornerRadius = 12,
                )
            } else if (model[1].partner?.image != null) {
                root.findViewById<ImageView>(R.id.partnerImage2).isVisible = true
                AvatarUtils.helper.loadRoundedImage(
                    context = root.context,
                    imageView = root.findViewById(R.id.partnerImage2),
                    imageUrl = model[1].partner!!.image,
                    cornerRadius = 12,
                )
            } else {
                root.findViewById<ImageView>(R.id.partnerImage2).isVisible = false
            }
            root.findViewById<LinearLayout>(R.id.lockedLayout2).isVisible =
                model[1].entry?.entryAllowed == false
        } else {
            // INVISIBLE rather than GONE, so the empty second slot still takes up its space in the
            // row.
            root.findViewById<LinearLayout>(R.id.game2).isInvisible = true
        }
    }

    /**
     * Returns the constructor's list itself, not a copy.
     */
    override fun data() = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoGamesViewType) return false
        // ArrayList equality compares elements in order, so two rows with equal games in the same
        // order match.
        if (model != other.model) return false
        if (gameCallback != other.gameCallback) return false
        return sectionType == other.sectionType
    }

    /**
     * Uses the same three fields as equals, which keeps the two consistent. A null gameCallback
     * hashes to 0 through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + gameCallback.hashCode()
        result = 31 * result + sectionType.hashCode()
        return result
    }

    override fun toString(): String =
        "TwoGamesViewType(model=$model, gameCallback=$gameCallback, sectionType=$sectionType)"

}
