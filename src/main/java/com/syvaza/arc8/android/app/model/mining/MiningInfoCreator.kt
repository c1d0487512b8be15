/*
 * Rebuilds MiningInfo from a parcel by reading values in the exact order writeToParcel writes
 * them; both date strings must be non-null or the !! read throws.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

class MiningInfoCreator: Parcelable.Creator<MiningInfo> {

    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        MiningInfo(
            readInt(),
            readInt(),
            readString()!!,
            readString()!!,
            readInt(),
            readInt(),
            readInt()
        )
    }
    override fun newArray(size: Int): Array<MiningInfo?> {
        return arrayOfNulls(size)
    }

}
