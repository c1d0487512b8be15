/*
 * Carries the event name and lucky event id of a lost draw through an Android Parcel:
 * writeToParcel writes a string then an int, and CREATOR reads them back in that order.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

data class DrawResultLoseActivityMetadata (
    val drawEventName: String,
    val luckyEventId: Int
) : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drawEventName)
        parcel.writeInt(luckyEventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawResultLoseActivityMetadata> {
            // The string is asserted non-null, so a parcel with a null string here throws instead
            // of building an instance.
            override fun createFromParcel(parcel: Parcel) = DrawResultLoseActivityMetadata(
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<DrawResultLoseActivityMetadata>(size)
        }
    }
}
