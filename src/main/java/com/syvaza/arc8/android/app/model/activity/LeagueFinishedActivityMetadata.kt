/*
 * Describes a finished league: its name, rank and image, an optional reward Box, and an optional
 * next league name and image. writeToParcel and CREATOR share one layout in which the Box is
 * preceded by an int flag (0 for absent, 1 for present), while the nullable strings are written
 * directly.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Box

data class LeagueFinishedActivityMetadata (
        val leagueName: String,
        val rank: Int,
        val leagueImage: String,
        var rewardBox: Box?,
        var newLeagueName: String?,
        var newLeagueImage: String?
) : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leagueName)
        parcel.writeInt(rank)
        parcel.writeString(leagueImage)
        // The flag tells the reader whether Box data follows; without it, the reader could not
        // tell Box bytes from the next string.
        if (rewardBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rewardBox?.writeToParcel(parcel, flags)
        }
        parcel.writeString(newLeagueName)
        parcel.writeString(newLeagueImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeagueFinishedActivityMetadata> {
            override fun createFromParcel(parcel: Parcel) = LeagueFinishedActivityMetadata(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Box.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LeagueFinishedActivityMetadata>(size)
        }
    }
}
