/*
 * Holds a streak record that Gson fills from JSON and that can pass between Android components as
 * a Parcelable. The Parcel constructor must read fields in the order that writeToParcel writes
 * them: two ints, the closed flag as an int, then the two timestamp strings.
 */
package com.syvaza.android.remote.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteStreak(
    @SerializedName("id") var id: Int,
    @SerializedName("wins") var wins: Int,
    @SerializedName("closed") var closed: Boolean,
    @SerializedName("startTimestamp") var startTimestamp: String,
    @SerializedName("endTimestamp") var endTimestamp: String
) : Parcelable {
    /**
     * The !! makes reading throw NullPointerException when a stored timestamp string is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(wins)
        // The flag is written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (closed) 1 else 0)
        parcel.writeString(startTimestamp)
        parcel.writeString(endTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<RemoteStreak> {
        override fun createFromParcel(parcel: Parcel): RemoteStreak {
            return RemoteStreak(parcel)
        }

        override fun newArray(size: Int): Array<RemoteStreak?> {
            return arrayOfNulls(size)
        }
    }
}
