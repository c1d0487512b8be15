/*
 * Rebuilds MiningUser from a parcel in writeToParcel's order; only nickname is forced non-null, so
 * a missing nickname throws while null names and photo pass through.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

class MiningUserCreator: Parcelable.Creator<MiningUser> {


    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        MiningUser(
            readString(),
            readString(),
            readString()!!,
            readString(),
            readInt() != 0,
            readInt() != 0,
            readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MiningUser?> {
        return arrayOfNulls(size)
    }

}
