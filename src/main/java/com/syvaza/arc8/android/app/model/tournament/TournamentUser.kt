/*
 * Parcels a user's tournament standing (score, rank, optional reward and rank tier) in a fixed
 * order that the Parcel constructor mirrors. CREATOR sends the framework's reads to that
 * constructor.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.user.User
import kotlinx.parcelize.parcelableCreator

data class TournamentUser(val score: Int,
                          val rank: Int,
                          val reward: Currency?,
                          val rankTier: Int) : Parcelable {

    /**
     * Set after construction and never written to the parcel, so an unparcelled copy always has
     * null here. As a body property, it is also left out of the data class equals, hashCode,
     * toString and copy.
     */
    var user: User? = null

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeInt(rank)
        // A leading 0 marks a missing reward, 1 a reward that follows
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }
        parcel.writeInt(rankTier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TournamentUser> {
            override fun createFromParcel(parcel: Parcel): TournamentUser {
                return TournamentUser(parcel)
            }

            override fun newArray(size: Int): Array<TournamentUser?> {
                return arrayOfNulls(size)
            }
        }
    }

}
