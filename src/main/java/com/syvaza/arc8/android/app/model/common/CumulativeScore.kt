/*
 * Pairs a game id with a score and parcels only those two ints, in that order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.game.Game

class CumulativeScore(
    var gameId: Int,
    var score: Int,
) : Parcelable {

    /**
     * The game is not written to the parcel, so an unparcelled instance always has game set to
     * null until something assigns it.
     */
    var game: Game? = null

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gameId)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CumulativeScore> {
        override fun createFromParcel(parcel: Parcel): CumulativeScore {
            return CumulativeScore(parcel)
        }

        override fun newArray(size: Int): Array<CumulativeScore?> {
            return arrayOfNulls(size)
        }
    }
}
