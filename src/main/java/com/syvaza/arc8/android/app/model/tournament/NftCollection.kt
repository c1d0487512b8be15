/*
 * Holds an NFT collection's id, name, description, two image strings, two links, an optional
 * metadata URL and a flag. It implements Parcelable with a CREATOR placed in the companion object.
 * writeToParcel and createFromParcel both process the fields in declaration order. empty()
 * supplies a placeholder with id 0, empty strings, a null metadata URL and the flag set to false.
 */
package com.syvaza.arc8.android.app.model.tournament

import android.os.Parcel
import android.os.Parcelable

data class NftCollection(
    val id: Int,
    val name: String,
    val description: String,
    val imageSmall: String,
    val imageLarge: String,
    val link: String,
    val linkOpensea: String,
    val metadataUrl: String?,
    val isGBotCollection: Boolean
) : Parcelable
{
    companion object {
        fun empty() = NftCollection(0, "", "", "", "", "", "", null, false)

        @JvmField
        val CREATOR: Parcelable.Creator<NftCollection> = object : Parcelable.Creator<NftCollection> {
            override fun createFromParcel(parcel: Parcel): NftCollection {
                // The six non-null strings are read with !!, so a null in any of those positions
                // throws here; only metadataUrl may be null.
                return NftCollection(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<NftCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.let {
        it.writeInt(id)
        it.writeString(name)
        it.writeString(description)
        it.writeString(imageSmall)
        it.writeString(imageLarge)
        it.writeString(link)
        it.writeString(linkOpensea)
        it.writeString(metadataUrl)
        // The Boolean is stored as 1 or 0 and read back with readInt() != 0.
        it.writeInt(if (isGBotCollection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
