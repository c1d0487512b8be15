/*
 * Pairs a battle with the player's outcome string and reward, maps that string to a result value,
 * and writes all three into a Parcel.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable

data class ClaimBattle(

    var battle: Battle,

    var myMatchStatus: String,

    var reward: BattleCurrency

) : Parcelable {

    fun getMatchStatus(): BattleResult {
        // Only the exact strings "win" and "loss" are told apart, so anything else, including an
        // unexpected value, counts as DRAW.
        return when (myMatchStatus) {
            "win" -> BattleResult.WIN
            "loss" -> BattleResult.LOSS
            else -> BattleResult.DRAW
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            battle.writeToParcel(dest, flags)
            writeString(myMatchStatus)
            reward.writeToParcel(dest, flags)
        }
    }

    enum class BattleResult {
        WIN,
        LOSS,
        DRAW
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimBattle> = ClaimBattleCreator()
    }

}
