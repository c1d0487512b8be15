/*
 * Parcelable battle record whose raw status string is read by the enum mapping and the three
 * status checks, all matching exactly and case-sensitively. createEmpty builds a placeholder with
 * zero ids, empty strings, GameMetadata(0), the default game, empty players and no multiplayer,
 * leaving the mode fields at their free-practice defaults.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcelable
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.GameMetadata
import com.syvaza.arc8.android.app.model.user.BattlePlayers
import kotlinx.parcelize.Parcelize

@Parcelize
class Battle(
  var id: Int,
  var uuID: String,
  var status: String,
  var gameMetadata: GameMetadata,
  var game: Game,
  var players: BattlePlayers,
  var battleJoinAvailableUntilTimestamp: String,
  var battleEndTimestamp: String,
  var battleCreatedTimestamp: String,
  var multiplayer: BattleMultiplayer?,
  // The battle's mode: entry fee, its tier, prize pool and type ("cash", "token", else practice).
  // The server's battle carries none of them, so a battle reads as a free practice one.
  var entryFee: BattleCurrency = BattleCurrency(null, null, null, null),
  var entryFeeTier: Int = 0,
  var prizePool: BattleCurrency = BattleCurrency(null, null, null, null),
  var type: String = ""
) : Parcelable {

  /**
   * Any status outside the four known strings, including the empty one from createEmpty, maps to
   * UNDEFINED.
   */
  fun getStatusEnum(): BattleStatus = when (status) {
    "open" -> BattleStatus.OPEN
    "active" -> BattleStatus.ACTIVE
    "finished" -> BattleStatus.FINISHED
    "expired" -> BattleStatus.EXPIRED
    else -> BattleStatus.UNDEFINED
  }

  /**
   * True for both open and active, while an unknown status returns false here and in the other two
   * checks.
   */
  fun isActiveOrOpen(): Boolean = status == "open" || status == "active"

  fun isExpired():Boolean = status == "expired"

  fun isFinished(): Boolean = status == "finished"

  companion object {

    fun createEmpty(): Battle = Battle(
      id = 0,
      uuID = "",
      status = "",
      gameMetadata = GameMetadata(0),
      game = Game.defaultGame(),
      players = BattlePlayers(),
      battleJoinAvailableUntilTimestamp = "",
      battleEndTimestamp = "",
      battleCreatedTimestamp = "",
      multiplayer = null
    )
  }

  enum class BattleStatus {
    OPEN, ACTIVE, FINISHED, EXPIRED, UNDEFINED
  }
}
