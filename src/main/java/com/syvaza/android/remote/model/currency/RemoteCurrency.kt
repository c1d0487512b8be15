/*
 * Holds an optional list of virtual tokens and an optional reward box, which Gson fills from the
 * JSON keys shown. The object can also be written to an Android Parcel and rebuilt by CREATOR.
 * writeToParcel and createFromParcel must handle the fields in the same order, with the same
 * presence markers.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteCurrency(
    @SerializedName("virtualTokens")
    var virtualTokens: ArrayList<RemoteVirtualToken>?,

    @SerializedName("rewardBox")
    var rewardPack: RemoteBox?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field starts with a marker int: 0 for null, or 1 followed by its data. An
        // empty list writes 1 then size 0, so it comes back as an empty list, not null.
        if (virtualTokens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val array = virtualTokens!!
            dest.writeInt(array.size)
            // Items carry no marker of their own, so the reader must take exactly size items, in
            // order, through RemoteVirtualToken.CREATOR.
            for (item in array) {
                item.writeToParcel(dest, flags)
            }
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
        val CREATOR = object : Parcelable.Creator<RemoteCurrency> {
            // Reads follow the write order exactly. One read out of step would shift every value
            // after it.
            override fun createFromParcel(parcel: Parcel): RemoteCurrency {
                var virtualTokens: ArrayList<RemoteVirtualToken>?
                if (parcel.readInt() == 0) {
                    virtualTokens = null
                } else {
                    val size = parcel.readInt()
                    virtualTokens = ArrayList(size)
                    // For a parcel holding 1, 2, tokenA, tokenB, 0, this builds a two-item list
                    // and then sets rewardPack to null.
                    repeat(size) { virtualTokens.add(RemoteVirtualToken.CREATOR.createFromParcel(parcel)) }
                }
                var rewardPack: RemoteBox?
                if (parcel.readInt() == 0) {
                    rewardPack = null
                } else {
                    rewardPack = RemoteBox.CREATOR.createFromParcel(parcel)
                }
                return RemoteCurrency(virtualTokens, rewardPack)
            }

            override fun newArray(size: Int) = Array<RemoteCurrency?>(size) { null }
        }
    }
}
