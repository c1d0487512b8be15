/*
 * Describes a token: id, name, ticker, digit count, image, and optional rarity, type and
 * season-expiry details, all filled by Gson from the JSON keys shown. Its Parcel form writes the
 * fields in declaration order, and CREATOR reads them back in that same order.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteToken(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("ticker")
    var ticker: String,

    @SerializedName("decimalDigits")
    var decimalDigits: Int,

    @SerializedName("image")
    var image: String,

    @SerializedName("rarity")
    var rarity: Int?,

    @SerializedName("rarityTextual")
    var rarityTextual: String?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("expiringThisSeason")
    var expiringThisSeason: Boolean?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Strings go through writeString, which also accepts null. That is why rarityTextual and
        // type need no separate marker.
        dest.writeString(name)
        dest.writeString(ticker)
        dest.writeInt(decimalDigits)
        dest.writeString(image)
        // An Int cannot be written as null, so rarity uses a 0/1 marker first. The rarity value
        // follows only when the marker is 1.
        if (rarity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rarity!!)
        }
        dest.writeString(rarityTextual)
        dest.writeString(type)
        // The Boolean uses two ints. null is written as 0; false as 1, 0; true as 1, 1.
        if (expiringThisSeason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (expiringThisSeason == true) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteToken> {
            override fun createFromParcel(parcel: Parcel): RemoteToken {
                return RemoteToken(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int) = Array<RemoteToken?>(size) { null }
        }
    }
}
