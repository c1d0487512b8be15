/*
 * Carries an info panel's three texts, its image int, a badge flag and an optional end timestamp
 * through a Parcel, with the writer and reader sharing one field order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class InfoPanelData(
    val title: String,
    val subtitle: String,
    val description: String,
    val imageRes: Int,
    val showComingSoonBadge: Boolean,
    val endTimestamp: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeInt(imageRes)
        // The badge flag is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (showComingSoonBadge) 1 else 0)
        // endTimestamp may be null; writeString accepts null and readString returns it, so it is
        // the only string read without a non-null assertion.
        parcel.writeString(endTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoPanelData> {
        override fun createFromParcel(parcel: Parcel): InfoPanelData {
            return InfoPanelData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoPanelData?> {
            return arrayOfNulls(size)
        }
    }
}
