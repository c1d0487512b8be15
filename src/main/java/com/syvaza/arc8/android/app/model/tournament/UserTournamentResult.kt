/*
 * Parcels one player's result: best score, current score, rank, the user and an optional reward.
 * The three ints come first, then the User's own parcel data, then the reward marker. The Parcel
 * constructor reads in exactly that order, and TournamentResult nests this whole layout inside its
 * own.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.user.User
import kotlinx.parcelize.parcelableCreator

data class UserTournamentResult(var bestScore: Int,
                                var score: Int,
                                var rank: Int,
                                var user: User,
                                var reward: Currency?) : Parcelable {
    /**
     * The user is read with no presence marker, matching writeToParcel, which always writes it
     * because the property is non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            User.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bestScore)
        parcel.writeInt(score)
        parcel.writeInt(rank)
        user.writeToParcel(parcel, flags)
        // A leading 0 marks a missing reward, 1 a reward that follows
        val reward = this.reward
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTournamentResult> {
            override fun createFromParcel(parcel: Parcel): UserTournamentResult {
                return UserTournamentResult(parcel)
            }

            override fun newArray(size: Int): Array<UserTournamentResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
