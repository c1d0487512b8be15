/*
 * Describes one possible box outcome: an optional virtual token, an integer probability, an
 * optional food rarity and an optional amount. Gson maps it from JSON, and the parceling is
 * written by hand. writeToParcel puts a 0/1 presence int before each nullable non-string field.
 * createFromParcel reads those flags in the same order to decide whether to read a value or use
 * null.
 */
package com.syvaza.android.remote.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteBoxProbability(
    @SerializedName("virtualToken")
    var virtualToken: RemoteVirtualToken?,

    @SerializedName("probability")
    var probability: Int,

    @SerializedName("foodRarity")
    var foodRarity: String? = null,

    @SerializedName("amount")
    var amount: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means no token follows; 1 is followed by the token's own parcel data.
        if (virtualToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The assertion is needed because a mutable property cannot be smart-cast after the
            // null check.
            virtualToken!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(probability)
        // writeString and readString carry null themselves, so this field needs no presence flag.
        parcel.writeString(foodRarity)
        // For example, an amount of 5 writes 1 then 5, while null writes only 0.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteBoxProbability> {
        override fun createFromParcel(parcel: Parcel): RemoteBoxProbability {
            // Kotlin evaluates arguments left to right, so these reads run in the same order the
            // fields were written.
            return RemoteBoxProbability(
                if (parcel.readInt() == 0) null else RemoteVirtualToken.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RemoteBoxProbability?> {
            return arrayOfNulls(size)
        }
    }
}
