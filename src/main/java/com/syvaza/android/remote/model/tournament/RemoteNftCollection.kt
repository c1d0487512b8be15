/*
 * Holds the details of an NFT collection decoded from JSON by Gson, and writes them to an Android
 * Parcel field by field. The six strings after id are read back with !!, while metadataUrl and
 * image may be null. The boolean travels as an int. Reading and writing must follow the same
 * ten-field order.
 */
package com.syvaza.android.remote.model.tournament

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteNftCollection(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageSmall")
    val imageSmall: String,
    @SerializedName("imageLarge")
    val imageLarge: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("linkOpensea")
    val linkOpensea: String,
    @SerializedName("metadataUrl")
    val metadataUrl: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("isGBotCollection")
    val isGBotCollection: Boolean
) : Parcelable {

    /**
     * A null read for name or any of the five strings after it throws NullPointerException,
     * because each uses !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageSmall)
        parcel.writeString(imageLarge)
        parcel.writeString(link)
        parcel.writeString(linkOpensea)
        // writeString accepts null, so the nullable metadataUrl and image need no presence flag.
        parcel.writeString(metadataUrl)
        parcel.writeString(image)
        parcel.writeInt(if (isGBotCollection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteNftCollection> {
        override fun createFromParcel(parcel: Parcel): RemoteNftCollection {
            return RemoteNftCollection(parcel)
        }

        override fun newArray(size: Int): Array<RemoteNftCollection?> {
            return arrayOfNulls(size)
        }
    }
}
