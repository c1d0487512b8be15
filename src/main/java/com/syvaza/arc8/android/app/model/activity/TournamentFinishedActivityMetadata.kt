/*
 * Describes a finished tournament for an activity entry and moves it through a Parcel by hand.
 * writeToParcel lays out the fields in a fixed order, and the CREATOR reads them back in that same
 * order, so the two lists must change together. Nested currency and game values are written by
 * their own writeToParcel and read back through the creator that parcelableCreator finds for their
 * type.
 */
package com.syvaza.arc8.android.app.model.activity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

data class TournamentFinishedActivityMetadata(
    val tournamentId: Int = 0,
    val tournamentType: String,
    val entryFee: Currency,
    val game: UserActivityMetadataGame,
    val prizePool: Currency,
    val reward: Currency,
    val attempts: Int,
    val score: Int,
    val rank: Int,
    val rankTier: Int?
) : UserActivityMetadata() {
    override fun describeContents() = 0

    /**
     * Nothing tags the fields. Reordering them here without the same change in createFromParcel
     * makes later reads pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tournamentId)
        dest.writeString(tournamentType)
        entryFee.writeToParcel(dest, flags)
        game.writeToParcel(dest, flags)
        prizePool.writeToParcel(dest, flags)
        reward.writeToParcel(dest, flags)
        dest.writeInt(attempts)
        dest.writeInt(score)
        dest.writeInt(rank)
        // The nullable rank tier is preceded by a presence int: null writes just 0, while a tier
        // of 4 writes 1 and then 4.
        if (rankTier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rankTier)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TournamentFinishedActivityMetadata> {
            // The presence int is read before the rank tier itself, so a 0 yields null without
            // consuming another int.
            override fun createFromParcel(source: Parcel): TournamentFinishedActivityMetadata {
                return TournamentFinishedActivityMetadata(
                    tournamentId = source.readInt(),
                    tournamentType = source.readString()!!,
                    entryFee = parcelableCreator<Currency>().createFromParcel(source),
                    game = parcelableCreator<UserActivityMetadataGame>().createFromParcel(source),
                    prizePool = parcelableCreator<Currency>().createFromParcel(source),
                    reward = parcelableCreator<Currency>().createFromParcel(source),
                    attempts = source.readInt(),
                    score = source.readInt(),
                    rank = source.readInt(),
                    rankTier = if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TournamentFinishedActivityMetadata>(size)
        }
    }
}
