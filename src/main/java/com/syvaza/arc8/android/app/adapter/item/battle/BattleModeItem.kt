package com.syvaza.arc8.android.app.adapter.item.battle

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.common.HeaderData

/**
 * One battle mode of a game: its entry fee as the title and its reward as the subtitle; a click
 * passes the mode to the listener.
 */
data class BattleModeItem(
    private val model: BattleMode,
    private val listener: BattleModeClickListener?
) : ViewType {

    interface BattleModeClickListener {
        fun onBattleModeClick(item: BattleMode)
    }

    override fun getLayoutId() = R.layout.layout_title_and_subtitle_row

    override fun data() = HeaderData(model.entryFeeText, model.rewardText)

    override fun bind(root: View) {
        root.setOnClickListener { listener?.onBattleModeClick(model) }
    }
}
