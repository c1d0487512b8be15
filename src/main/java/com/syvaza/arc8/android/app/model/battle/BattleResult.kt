package com.syvaza.arc8.android.app.model.battle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param me - result of the current user
 * @param opponent - result of the opponent
 * @param myMatchStatus - match status
 */
@Parcelize

data class BattleResult constructor(
  var me: UserBattleResult,
  var opponent: UserBattleResult,
  var myMatchStatus: String
) : Parcelable {

  /**
   * WAITING also stands for any unrecognised match status.
   */
  enum class BattleResultStatus {
    WIN,
    LOSS,
    WAITING,
    DRAW
  }

  /**
   * Only exact lowercase win, loss or draw resolve; anything else, including empty, counts as
   * WAITING.
   */
  fun getStatus(): BattleResultStatus = when (myMatchStatus) {
    RESULT_WIN -> BattleResultStatus.WIN
    RESULT_LOSS -> BattleResultStatus.LOSS
    RESULT_DRAW -> BattleResultStatus.DRAW
    else -> BattleResultStatus.WAITING
  }

  companion object {
    const val RESULT_WIN = "win"
    const val RESULT_LOSS = "loss"
    const val RESULT_DRAW = "draw"
  }

}
