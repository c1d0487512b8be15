/*
 * Holds one NFT record and carries it through Android Parcels. writeToParcel lays out the fields
 * in a fixed order, and NftCreator reads them back in that same order. The nested collection is
 * handled by NftCollection's own write method and CREATOR, so changing the order on one side
 * without the other misreads every field after the change.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.tournament.NftCollection

class Nft(var id: Int,
          var nftCollection: NftCollection,
          var walletAddress: String,
          var tokenId: String,
          var name: String?,
          var description: String?,
          var status: String,
          var image: String?,
          var cooldownPeriodTimestamp: String?)  : Parcelable {
    companion object {
        /**
         * Placeholder with id 0, an empty collection and empty strings for the required text
         * fields, with the optional ones left null.
         */
        fun createEmpty(): Nft {
            return Nft(0, NftCollection.empty(), "", "", null, null, "", null, null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Nft> = NftCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            // Written inline with no presence marker because the property is non-null, and the
            // reader expects the collection's fields right after the id.
            nftCollection.writeToParcel(dest, flags)
            writeString(walletAddress)
            writeString(tokenId)
            writeString(name)
            writeString(description)
            writeString(status)
            writeString(image)
            writeString(cooldownPeriodTimestamp)
        }
    }

    class NftCreator : Parcelable.Creator<Nft> {
            override fun createFromParcel(parcel: Parcel) : Nft {
                // Kotlin evaluates these arguments left to right, so each read takes the next
                // value written above, and the three !! reads line up with the non-null
                // properties.
                return Nft(parcel.readInt(),
                    NftCollection.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Nft?> {
                return arrayOfNulls(size)
            }
        }
}
