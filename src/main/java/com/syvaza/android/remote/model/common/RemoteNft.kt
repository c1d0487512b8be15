/*
 * Holds an NFT record received through Gson and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order. The
 * nested RemoteNftCollection is written and read in place, between id and walletAddress.
 */
package com.syvaza.android.remote.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.tournament.RemoteNftCollection
import com.google.gson.annotations.SerializedName

class RemoteNft(
    @SerializedName("id")
    var id: Int,
    @SerializedName("nftCollection")
    var nftCollection: RemoteNftCollection,
    @SerializedName("walletAddress")
    var walletAddress: String,
    @SerializedName("tokenId")
    var tokenId: String,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("status")
    var status: String,
    @SerializedName("image")
    var image: String?,
    @SerializedName("cooldownPeriodTimestamp")
    var cooldownPeriodTimestamp: String?,
) : Parcelable {
    /**
     * No file descriptors are flagged, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The collection writes its own fields into this same parcel. Its CREATOR must read back
        // exactly those fields before walletAddress is read.
        nftCollection.writeToParcel(parcel, flags)
        parcel.writeString(walletAddress)
        parcel.writeString(tokenId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeString(image)
        parcel.writeString(cooldownPeriodTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<RemoteNft> {
        override fun createFromParcel(parcel: Parcel): RemoteNft {
            // walletAddress, tokenId and status are non-null, so their readString() results are
            // asserted with !!. That assertion throws if a null was written in any of those slots.
            return RemoteNft(
                id = parcel.readInt(),
                nftCollection = RemoteNftCollection.CREATOR.createFromParcel(parcel),
                walletAddress = parcel.readString()!!,
                tokenId = parcel.readString()!!,
                name = parcel.readString(),
                description = parcel.readString(),
                status = parcel.readString()!!,
                image = parcel.readString(),
                cooldownPeriodTimestamp = parcel.readString(),
            )
        }

        /**
         * Parcelable.Creator needs this for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<RemoteNft?> {
            return arrayOfNulls(size)
        }
    }
}
