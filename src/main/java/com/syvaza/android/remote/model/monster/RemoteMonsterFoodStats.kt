/*
 * Holds four integer counts under the JSON keys Common, Uncommon, Rare and Legendary, which Gson
 * maps through the SerializedName annotations, and lets them pass between Android components as a
 * Parcelable. The parcel holds bare ints with no names, so writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package com.syvaza.android.remote.model.monster

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteMonsterFoodStats(
    @SerializedName("Common")
    var common: Int,
    @SerializedName("Uncommon")
    var uncommon: Int,
    @SerializedName("Rare")
    var rare: Int,
    @SerializedName("Legendary")
    var legendary: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(common)
        dest.writeInt(uncommon)
        dest.writeInt(rare)
        dest.writeInt(legendary)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteMonsterFoodStats> = object : Parcelable.Creator<RemoteMonsterFoodStats> {
            override fun createFromParcel(`in`: Parcel): RemoteMonsterFoodStats {
                // Arguments are read by position, so the first int read becomes common and the
                // fourth becomes legendary, matching the write order above.
                return RemoteMonsterFoodStats(
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<RemoteMonsterFoodStats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
