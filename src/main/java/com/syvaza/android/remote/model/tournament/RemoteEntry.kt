/*
 * Describes one tournament entry rule as decoded by Gson, and makes it parcelable. Each optional
 * nested object is written behind an int flag, 0 for absent and 1 for present. The Parcel
 * constructor checks that flag before calling the nested CREATOR, so both sides must stay in step.
 */
package com.syvaza.android.remote.model.tournament

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.game.RemoteGBotAttributes
import com.google.gson.annotations.SerializedName

data class RemoteEntry(
    @SerializedName("type")
    val type: String,
    @SerializedName("nftCollection")
    val collection: RemoteNftCollection?,
    @SerializedName("gbotRarity")
    val gbotRarity: String?,
    @SerializedName("entryAllowed")
    val entryAllowed: Boolean,
    @SerializedName("gBotAttributes")
    var gBotAttributes: RemoteGBotAttributes?
) : Parcelable {
    /**
     * type is read with !!, so a null string in that slot throws NullPointerException during
     * reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            if (it == 0)
                null
            else
                RemoteNftCollection.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().let {
            if (it == 0)
                null
            else
                RemoteGBotAttributes.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collection.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so the nullable gbotRarity needs no presence flag, unlike the
        // nested objects.
        parcel.writeString(gbotRarity)
        parcel.writeInt(if (entryAllowed) 1 else 0)
        if (gBotAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // !! is needed because gBotAttributes is a var, and Kotlin will not smart-cast a
            // mutable property after the null check.
            gBotAttributes!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteEntry> {
        override fun createFromParcel(parcel: Parcel): RemoteEntry {
            return RemoteEntry(parcel)
        }

        override fun newArray(size: Int): Array<RemoteEntry?> {
            return arrayOfNulls(size)
        }
    }
}
