/*
 * Carries at most one virtual token and one reward box, both optional, under the JSON keys shown.
 * Each field is written to a Parcel behind its own 0/1 presence marker, and CREATOR reads them
 * back in the same order.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteSingleCurrency(
    @SerializedName("virtualToken")
    var virtualToken: RemoteVirtualToken?,

    @SerializedName("rewardBox")
    var rewardPack: RemoteBox?

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 means null, and nothing more follows for this field. Writing 1 means the
        // token's own data comes next.
        if (virtualToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            virtualToken!!.writeToParcel(dest, flags)
        }
        if (rewardPack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rewardPack!!.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteSingleCurrency> {
            override fun createFromParcel(parcel: Parcel): RemoteSingleCurrency {
                // Kotlin evaluates constructor arguments left to right, so the token's marker and
                // data are read before the box's. This matches the write order; for example, the
                // sequence 0, 1, box gives a null token and a box.
                return RemoteSingleCurrency(
                    if (parcel.readInt() == 0) null else RemoteVirtualToken.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RemoteBox.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = Array<RemoteSingleCurrency?>(size) { null }
        }
    }
}
