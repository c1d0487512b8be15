/*
 * Holds one named season stage with its start and end timestamps kept as strings. Gson fills it
 * from JSON through the serialized names, and Android passes it between components as a
 * Parcelable. writeToParcel writes the three strings in a fixed order, and CREATOR rebuilds an
 * instance through the private constructor, which reads them back in that same order.
 */
package com.syvaza.android.remote.model.season

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class RemoteSeasonStage(

    @SerializedName("name")
    val name: String,

    @SerializedName("startTimestamp")
    val startTimestamp: String,

    @SerializedName("endTimestamp")
    val endTimestamp: String

) : Parcelable {

    /**
     * Reads must follow the write order of name, start, then end; a null string read here fails on
     * the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        startTimestamp = parcel.readString()!!,
        endTimestamp = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(startTimestamp)
        parcel.writeString(endTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory by the name CREATOR, so the companion object carries
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<RemoteSeasonStage> {

        override fun createFromParcel(parcel: Parcel): RemoteSeasonStage {
            return RemoteSeasonStage(parcel)
        }

        override fun newArray(size: Int): Array<RemoteSeasonStage?> {
            return arrayOfNulls(size)
        }
    }
}
