/*
 * Marks an unlocked mining slot as activity metadata that carries no values. Its parcel form is a
 * single int written by writeToParcel and skipped by CREATOR, which then returns a new instance.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

class MiningSlotUnlockedActivityMetadata : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields; a single marker value is written and read back.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiningSlotUnlockedActivityMetadata> {
            override fun createFromParcel(parcel: Parcel): MiningSlotUnlockedActivityMetadata {
                // Reading the int keeps any later reads from the same parcel aligned with what was
                // written.
                parcel.readInt()
                return MiningSlotUnlockedActivityMetadata()
            }

            override fun newArray(size: Int) = arrayOfNulls<MiningSlotUnlockedActivityMetadata>(size)
        }
    }
}
