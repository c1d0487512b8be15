/*
 * Describes a partner with an optional linked collection, token and prize pools, and converts it
 * to and from an Android Parcel. writeToParcel emits the fields in declaration order and puts a
 * 0/1 presence marker before each nullable object or Int. PartnerCreator reads in the same order
 * and checks each marker before deciding whether to parse a value. The two methods must change
 * together, because a Parcel carries no field names.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.tournament.NftCollection

class Partner(var id: Int,
              var nftCollection: NftCollection?,
              var cryptoCurrency: Token?,
              var name: String,
              var description: String,
              var link: String,
              var moreInfoLink: String?,
              var image: String?,
              var coverImage: String?,
              var color1: String,
              var color2: String,
              var prizePoolTournaments: VirtualToken?,
              var prizePoolSeason: VirtualToken?,
              var exclusiveGameCount: Int?,
              var club: Boolean,
              var userCountWithNftCollection: Int?)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = PartnerCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)

            // A 0 alone means the value is absent, and a 1 is followed by the collection's own
            // encoding; for example, no collection but a token gives 0, then 1 and the token
            // fields.
            if (nftCollection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                nftCollection?.writeToParcel(dest, flags)
            }

            if (cryptoCurrency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cryptoCurrency?.writeToParcel(dest, flags)
            }

            writeString(name)
            writeString(description)
            writeString(link)
            // Nullable strings need no marker, because writeString records a null itself and
            // readString returns it.
            writeString(moreInfoLink)
            writeString(image)
            writeString(coverImage)
            writeString(color1)
            writeString(color2)

            if (prizePoolTournaments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prizePoolTournaments?.writeToParcel(dest, flags)
            }

            if (prizePoolSeason == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prizePoolSeason?.writeToParcel(dest, flags)
            }

            if (exclusiveGameCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The null check above is what keeps this !! from throwing.
                writeInt(exclusiveGameCount!!)
            }

            // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
            writeInt(if (club) 1 else 0)

            if (userCountWithNftCollection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userCountWithNftCollection!!)
            }
        }
    }

    class PartnerCreator : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel) : Partner {
            // Each `if (parcel.readInt() == 0)` takes the presence marker first and reads the
            // payload only when the marker is 1, so an absent value uses a single Int in the
            // Parcel.
            return Partner(parcel.readInt(),
                    if (parcel.readInt() == 0) null else NftCollection.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Token.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else VirtualToken.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VirtualToken.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Used by the framework to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
