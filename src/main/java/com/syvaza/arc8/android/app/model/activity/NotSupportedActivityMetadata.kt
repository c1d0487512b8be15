/*
 * Stands in as activity metadata for an unsupported kind, carrying no fields. Parceling writes one
 * int, and CREATOR reads that int back and then constructs an empty instance.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

class NotSupportedActivityMetadata : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields; a single marker value is written and read back.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotSupportedActivityMetadata> {
            override fun createFromParcel(parcel: Parcel): NotSupportedActivityMetadata {
                // Skipping this read would leave the marker in the parcel for whatever reads next.
                parcel.readInt()
                return NotSupportedActivityMetadata()
            }

            override fun newArray(size: Int) = arrayOfNulls<NotSupportedActivityMetadata>(size)
        }
    }
}
