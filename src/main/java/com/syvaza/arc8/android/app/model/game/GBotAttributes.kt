/*
 * Holds a min and max integer and a list of stat names, and moves between Android components as a
 * Parcelable. writeToParcel writes min, max and then the string list. The private parcel
 * constructor, reached through CREATOR, reads them back by position in that same order.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

class GBotAttributes (
    val min: Int,
    val max: Int,
    val showStats: ArrayList<String>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        min = parcel.readInt(),
        max = parcel.readInt(),
        showStats = parcel.createStringArrayList() as ArrayList<String>
    )

    override fun describeContents(): Int =
        0

    /**
     * If these writes are reordered, the parcel constructor's reads must change the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.min)
        parcel.writeInt(this.max)
        parcel.writeStringList(this.showStats)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GBotAttributes> = object : Parcelable.Creator<GBotAttributes> {
            override fun createFromParcel(parcel: Parcel): GBotAttributes =
                GBotAttributes(parcel)

            override fun newArray(size: Int): Array<GBotAttributes?> = arrayOfNulls(size)
        }
    }
}
