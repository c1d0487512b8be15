/*
 * Bundles an optional GBot and an optional Nft into one Parcelable whose image and name getters
 * prefer the GBot's values and fall back to the Nft's.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.gbot.GBot

class GBotNftParent(var gBot: GBot?, var nft: Nft?): Parcelable {

    /**
     * Each field becomes a presence flag (0 for null, 1 for present) followed by its own parcel
     * data, and createFromParcel reads the flags back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        gBot.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        nft.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GBotNftParent> {
        override fun createFromParcel(parcel: Parcel): GBotNftParent {
            return GBotNftParent(
                    if(parcel.readInt() == 0) { null } else { GBot.CREATOR.createFromParcel(parcel) },
                    if(parcel.readInt() == 0) { null } else { Nft.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GBotNftParent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A GBot with a null imageUrl still falls through to the Nft's image, so null comes back only
     * when neither gives one.
     */
    fun getImage(): String? {
        gBot.let {
            if(it != null) {
                it.imageUrl?.let {
                    return it
                }
            }
        }

        nft.let {
            if(it != null) {
                return it.image
            }
        }

        return null
    }

    fun getName(): String? {
        return gBot?.name ?: nft?.name
    }

    /**
     * True whenever a GBot is set, even if an Nft is also set.
     */
    fun isGbot(): Boolean {
        return gBot != null
    }
}
