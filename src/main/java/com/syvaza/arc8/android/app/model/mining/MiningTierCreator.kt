/*
 * Reconstructs MiningTier from a parcel by reading eight ints in the order writeToParcel wrote
 * them, turning the last one into active.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

class MiningTierCreator: Parcelable.Creator<MiningTier> {

    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        MiningTier(
            readInt(),
            readInt(),
            readInt(),
            readInt(),
            readInt(),
            readInt(),
            readInt(),
            readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MiningTier?> {
        return arrayOfNulls(size)
    }

}
