/*
 * Marks the end of a mining session as activity metadata with no data of its own. It is serialized
 * as one int, which CREATOR reads and discards before returning a fresh instance.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

class MiningSessionEndedActivityMetadata : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields; a single marker value is written and read back.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiningSessionEndedActivityMetadata> {
            override fun createFromParcel(parcel: Parcel): MiningSessionEndedActivityMetadata {
                // The marker must still be consumed so that the parcel position stays in step with
                // what writeToParcel wrote.
                parcel.readInt()
                return MiningSessionEndedActivityMetadata()
            }

            override fun newArray(size: Int) = arrayOfNulls<MiningSessionEndedActivityMetadata>(size)
        }
    }
}
