package app.ui.gamecards

import android.content.Context
import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R

/**
 * The "choose a game" card that leads a league's games to play (layout_choose_game_button_row,
 * bound by ToggleTextBinding). A tap is reported with the row's context.
 */
data class DrawableSource(
    private val callback: NoGBotsCallback?
) : ViewType {

    interface NoGBotsCallback {
        fun onClick(context: Context)
    }

    override fun getLayoutId(): Int = R.layout.layout_choose_game_button_row

    // A constant payload; ToggleTextBinding takes it as its flag.
    override fun data(): Boolean = true

    override fun bind(root: View) {
        root.setOnClickListener { callback?.onClick(root.context) }
    }
}
