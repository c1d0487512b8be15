/*
 * Carries a box, with its images, tier, type, color, reward type and optional probability list,
 * across an Android Parcel. Both methods must keep the fields in one fixed order. The probability
 * entries are written and read by calling RemoteBoxProbability's own methods directly rather than
 * through writeParcelable. As a result, no class name comes before each entry, and the reader
 * assumes that exact type.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.android.remote.model.shop.RemoteBoxProbability
import com.google.gson.annotations.SerializedName

data class RemoteBox(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("closedImage") var closedImage: String,
    @SerializedName("openedImage") var openedImage: String,
    @SerializedName("tier") var tier: Int,
    @SerializedName("type") var type: String,
    @SerializedName("color") var color: String,
    @SerializedName("rewardType") val rewardType: String,
    @SerializedName("content") var content: ArrayList<RemoteBoxProbability>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Seven strings and two ints are written in declaration order, and createFromParcel reads
        // them in the same sequence.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(closedImage)
        parcel.writeString(openedImage)
        parcel.writeInt(tier)
        parcel.writeString(type)
        parcel.writeString(color)
        parcel.writeString(rewardType)
        // The content list is written with a leading 0/1 presence flag.
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            for (probability in content) {
                // Each entry writes its fields inline, so the entries sit back to back after the
                // size: a list of three writes 1, 3, then three entries.
                probability.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<RemoteBox> {
        override fun createFromParcel(parcel: Parcel): RemoteBox {
            val id = parcel.readInt()
            // The !! turns a null string into an exception; the writer has only non-null String
            // fields here, so a null means the parcel does not follow this layout.
            val name = parcel.readString()!!
            val closedImage = parcel.readString()!!
            val openedImage = parcel.readString()!!
            val tier = parcel.readInt()
            val type = parcel.readString()!!
            val color = parcel.readString()!!
            val rewardType = parcel.readString()!!
            val content: ArrayList<RemoteBoxProbability>?
            if (parcel.readInt() == 0) {
                content = null
            } else {
                val size = parcel.readInt()
                content = ArrayList(size)
                for (i in 0 until size) {
                    // Reads each entry through the shared CREATOR, mirroring the inline write, and
                    // the list is pre-sized to the count that was read.
                    content.add(RemoteBoxProbability.CREATOR.createFromParcel(parcel))
                }
            }
            return RemoteBox(id, name, closedImage, openedImage, tier, type, color, rewardType, content)
        }

        override fun newArray(size: Int): Array<RemoteBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteBox> = Creator()
    }
}
