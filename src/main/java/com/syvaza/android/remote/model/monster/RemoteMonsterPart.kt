/*
 * Describes one monster part as Gson maps it from JSON through each SerializedName, and packs it
 * into an Android Parcel to pass between components. writeToParcel writes the nine fields in
 * constructor order and createFromParcel reads them back in that order, so adding, removing or
 * reordering a field means changing both sides together.
 */
package com.syvaza.android.remote.model.monster

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteMonsterPart(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("partType")
    var partType: String,
    @SerializedName("fileModel")
    var fileModel: String?,
    @SerializedName("fileTexture")
    var fileTexture: String,
    @SerializedName("fileTexturePath")
    var fileTexturePath: String,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("rarity")
    var rarity: String,
    @SerializedName("isNew")
    var isNew: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(partType)
        dest.writeString(fileModel)
        dest.writeString(fileTexture)
        dest.writeString(fileTexturePath)
        dest.writeString(imageUrl)
        dest.writeString(rarity)
        // isNew is stored as an int, 1 or 0, and restored below by the != 0 test.
        dest.writeInt(if (isNew) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteMonsterPart> = object : Parcelable.Creator<RemoteMonsterPart> {
            override fun createFromParcel(`in`: Parcel): RemoteMonsterPart {
                // Only fileModel and imageUrl are nullable; the other strings are unwrapped with
                // !!, so a null in those positions throws NullPointerException here.
                return RemoteMonsterPart(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RemoteMonsterPart?> {
                return arrayOfNulls(size)
            }
        }
    }

}
