/*
 * Describes a row that hands a list of games and an optional listener to a YourStandingView. A
 * flag then chooses that view's title. The row only forwards data; listing the games and wording
 * the title happen inside YourStandingView.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.view.season.YourStandingView
import kotlinx.android.synthetic.main.item_your_standing_position.view.*

class YourStandingViewType(
        private val model: ArrayList<Game>,
        private var callback: YourStandingView.StandingListener?,
        private var yourStanding: Boolean) : ViewType {

    override fun getLayoutId() = R.layout.item_your_standing_position

    // Returns the same ArrayList it was given, so changes made through it also change what this
    // row shows and how it compares.
    override fun data() = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YourStandingViewType) return false
        // ArrayList equality compares size and then each Game in order, so the same games in a
        // different order make the rows unequal.
        if (model != other.model) return false
        if (callback != other.callback) return false
        if (yourStanding != other.yourStanding) return false
        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        // The list's hash depends on its current contents, so changing the list after the row is
        // stored changes this hash too.
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + (if (yourStanding) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "YourStandingViewType(model=$model, callback=$callback, yourStanding=$yourStanding)"
    }

    override fun bind(root: View) {
        // The listener is passed along even when it is null; how YourStandingView treats a null
        // listener is not shown.
        root.yourStandingView.showGames(model, callback)

        // Applied after the games on every bind, so a recycled view always gets the title for this
        // row's yourStanding value.
        root.yourStandingView.setStandingTitle(yourStanding)
    }

}
