/*
 * Carries a title and an imageRes int through a Parcel, writing the string first and the int
 * second.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class HowToPanelData(
    val title: String,
    val imageRes: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(imageRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HowToPanelData> {
        /**
         * Reads must follow the writer's order, string then int; the title is asserted non-null,
         * which holds for anything this class wrote.
         */
        override fun createFromParcel(parcel: Parcel): HowToPanelData {
            return HowToPanelData(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HowToPanelData?> {
            return arrayOfNulls(size)
        }
    }
}
