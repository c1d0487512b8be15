/*
 * Holds a min and max integer pair plus a list of stat names, decoded from JSON by Gson and sent
 * between Android components as a Parcelable. The parcel constructor reads the two Ints and then
 * the string list, in exactly the order writeToParcel writes them.
 */
package com.syvaza.android.remote.model.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteGBotAttributes(
    @SerializedName("min") val min : Int,
    @SerializedName("max") val max : Int,
    @SerializedName("showStats") val showStats : ArrayList<String>
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null list. writeToParcel writes the non-null showStats,
     * so a parcel written by this class reads back a list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
        parcel.writeStringList(showStats)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteGBotAttributes> {
        override fun createFromParcel(parcel: Parcel): RemoteGBotAttributes {
            return RemoteGBotAttributes(parcel)
        }

        override fun newArray(size: Int): Array<RemoteGBotAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
