/*
 * Pairs a RemoteToken with an amount stored as a Long. Gson fills it from JSON through the
 * SerializedName keys, and it crosses Android components as a Parcelable, written and read in one
 * fixed order: the nested token first, then the amount.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteVirtualToken(

    @SerializedName("currency") var currency: RemoteToken,
    @SerializedName("amountMicroTokens") var amountMicroTokens: Long

) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. RemoteToken's CREATOR consumes the
     * token's fields first, which leaves the parcel positioned at the Long.
     */
    constructor(parcel: Parcel) : this(
        RemoteToken.CREATOR.createFromParcel(parcel),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currency.writeToParcel(parcel, flags)
        parcel.writeLong(amountMicroTokens)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteVirtualToken> {
        override fun createFromParcel(parcel: Parcel): RemoteVirtualToken {
            return RemoteVirtualToken(parcel)
        }

        override fun newArray(size: Int): Array<RemoteVirtualToken?> {
            return arrayOfNulls(size)
        }
    }
}
