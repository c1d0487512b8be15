/*
 * Carries a title and a subtitle as a Parcelable, written and read back as two strings in the same
 * order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class HeaderData(
    val title: String,
    val subtitle: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderData> {
        /**
         * Both reads are asserted non-null, which holds for parcels this class wrote because both
         * fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): HeaderData {
            return HeaderData(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HeaderData?> {
            return arrayOfNulls(size)
        }
    }
}
