/*
 * Records a league drop: the old league's name, rank and image plus the new league's name and
 * image. writeToParcel writes them as a string, an int, then three strings, and CREATOR rebuilds
 * the object from that same sequence.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

data class LeagueDropActivityMetadata(
    val leagueName: String,
    val rank: Int,
    val leagueImage: String,
    var newLeagueName: String,
    var newLeagueImage: String
) : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leagueName)
        parcel.writeInt(rank)
        parcel.writeString(leagueImage)
        parcel.writeString(newLeagueName)
        parcel.writeString(newLeagueImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeagueDropActivityMetadata> {
            // All four strings are asserted non-null, so a null string at any of those positions
            // throws rather than producing a partial object.
            override fun createFromParcel(parcel: Parcel) = LeagueDropActivityMetadata(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LeagueDropActivityMetadata>(size)
        }
    }
}
