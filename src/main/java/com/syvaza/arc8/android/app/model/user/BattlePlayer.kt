/*
 * Holds one side of a battle (the user, a type, an optional score, the match status string and an
 * optional reward) and carries it across Android Parcels. writeToParcel and the Parcel constructor
 * must keep the same field order: user, type, score flag and value, status, reward. getStatus and
 * getScoreString turn the raw fields into display values.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency

data class BattlePlayer(
    val user: User,
    val type: String,
    val score: Int?,
    var matchStatus: String,
    // What the player won in the battle, shown by the battle header; null when the server's battle
    // carries none.
    val reward: BattleCurrency? = null
) : Parcelable {

    enum class Status {
        WIN, LOSS, WAITING, DRAW
    }

    /**
     * Maps the server status string to Status; any value other than "win", "loss" or "draw", such
     * as "pending", counts as WAITING.
     */
    fun getStatus(): Status {
        return when (matchStatus) {
            "win" -> Status.WIN
            "loss" -> Status.LOSS
            "draw" -> Status.DRAW
            else -> {
                Status.WAITING
            }
        }
    }

    fun getScoreString(): String {
        return score?.toString() ?: "?"
    }

    /**
     * The score comes as a flag and then a value, so a flag of 0 gives null without reading a
     * second int; every read here must follow writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        User.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()!!,
        parcel.readParcelable(BattleCurrency::class.java.classLoader)
            ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        parcel.writeString(type)
        // A null score is written as a single 0; otherwise a 1 flag precedes the value
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score)
        }
        parcel.writeString(matchStatus)
        parcel.writeParcelable(reward, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BattlePlayer> {
        override fun createFromParcel(parcel: Parcel): BattlePlayer {
            return BattlePlayer(parcel)
        }

        override fun newArray(size: Int): Array<BattlePlayer?> {
            return arrayOfNulls(size)
        }
    }
}
