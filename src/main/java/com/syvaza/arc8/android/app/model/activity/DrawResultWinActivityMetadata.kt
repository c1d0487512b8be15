/*
 * Holds the event name, rank and lucky event id of a won draw. writeToParcel flattens them into an
 * Android Parcel, and CREATOR rebuilds an instance by reading the same fields in the order they
 * were written.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

data class DrawResultWinActivityMetadata (
    val drawEventName: String,
    val rank: Int,
    val luckyEventId: Int
) : UserActivityMetadata() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drawEventName)
        parcel.writeInt(rank)
        parcel.writeInt(luckyEventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawResultWinActivityMetadata> {
            // The two ints are read by position, so swapping rank and luckyEventId on either side
            // would silently exchange their values.
            override fun createFromParcel(parcel: Parcel) = DrawResultWinActivityMetadata(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<DrawResultWinActivityMetadata>(size)
        }
    }
}
