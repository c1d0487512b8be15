/*
 * Packs one leaderboard entry (user, score, rank, optional reward and rank tier) into an Android
 * Parcel and rebuilds it from one. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * CREATOR sends the framework's reads to that constructor.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.user.User
import kotlinx.parcelize.parcelableCreator

data class TournamentRanking(var user: User,
                             var score: Int,
                             var rank: Int,
                             var reward: Currency?,
                             var rankTier: Int) : Parcelable {
    /**
     * Reads in write order. For score 1500, rank 3, no reward and tier 2, the ints after the user
     * data are 1500, 3, 0, 2, and the 0 means the Currency creator is never called.
     */
    constructor(parcel: Parcel) : this(
            User.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        parcel.writeInt(score)
        parcel.writeInt(rank)
        // A leading 0 marks a missing reward, 1 a reward that follows
        val reward = this.reward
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
        val CREATOR = object : Parcelable.Creator<TournamentRanking> {
            override fun createFromParcel(parcel: Parcel): TournamentRanking {
                return TournamentRanking(parcel)
            }

            override fun newArray(size: Int): Array<TournamentRanking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
