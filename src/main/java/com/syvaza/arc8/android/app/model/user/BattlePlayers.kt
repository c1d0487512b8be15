/*
 * Pairs the local player and the opponent for one battle, both optional, and gives display strings
 * for the opponent side. Each player is parcelled behind a 0/1 presence flag, written by
 * writeToParcel and read back in the same order by the Parcel constructor, so me always comes
 * before opponent in the parcel.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R

data class BattlePlayers(
    var me: BattlePlayer? = null,
    var opponent: BattlePlayer? = null
) : Parcelable {

    fun getOpponentImage(): String {
        return opponent?.user?.photo ?: ""
    }

    fun getOpponentName(): String {
        // With no opponent yet, the name falls back to the localized waiting text taken from the
        // app context.
        return opponent?.user?.nickname ?: App.appContext.getString(R.string.text_waiting)
    }

    fun getOpponentScore(): String {
        return opponent?.score?.toString() ?: "-"
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else BattlePlayer.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else BattlePlayer.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (me == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            me!!.writeToParcel(parcel, flags)
        }
        if (opponent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            opponent!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BattlePlayers> {
        override fun createFromParcel(parcel: Parcel): BattlePlayers {
            return BattlePlayers(parcel)
        }

        override fun newArray(size: Int): Array<BattlePlayers?> {
            return arrayOfNulls(size)
        }

        /**
         * An empty pair writes as two 0 flags and reads back with both sides null.
         */
        fun empty(): BattlePlayers {
            return BattlePlayers(null, null)
        }

    }

}
