/*
 * Describes the entry requirement of something, an NFT collection, a gbot rarity or gbot
 * attributes, plus whether entry is allowed, and parcels it. The type string is turned into an
 * EntryType on each access, and small helpers answer collection-name and rarity questions.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.game.GBotAttributes
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.tournament.NftCollection

data class Entry(
    val type: String,
    val collection: NftCollection?,
    val gbotRarity: String?,
    var entryAllowed: Boolean,
    val gBotAttributes: GBotAttributes?,
) : Parcelable {

    /**
     * Read order is type, collection marker and body, rarity, allowed flag, then attributes marker
     * and body, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else NftCollection.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) GBotAttributes.CREATOR.createFromParcel(parcel) else null
    )

    enum class EntryType {
        ORDINARY,
        EXTERNAL_COLLECTION
    }

    /**
     * This is derived on every access, not stored. Only "externalCollection" gives
     * EXTERNAL_COLLECTION; any other string, including an unknown one, falls back to ORDINARY.
     */
    val entryType: EntryType
        get() {
            return when (type) {
                "externalCollection" -> EntryType.EXTERNAL_COLLECTION
                else -> EntryType.ORDINARY
            }
        }

    /**
     * Returns an empty string when there is no collection, so callers never get null.
     */
    fun getCollectionName(): String {
        return collection?.name ?: ""
    }

    /**
     * True whenever GBot.rarityOf maps the stored rarity to anything other than NONE.
     */
    fun isRarityEntry(): Boolean {
        return GBot.rarityOf(gbotRarity) != GBot.Companion.Rarity.NONE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collection!!.writeToParcel(parcel, flags)
        }
        // The nullable rarity is written without a marker, because writeString and readString
        // carry null themselves.
        parcel.writeString(gbotRarity)
        parcel.writeInt(if (entryAllowed) 1 else 0)
        if (gBotAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gBotAttributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Entry> {
        override fun createFromParcel(parcel: Parcel): Entry {
            return Entry(parcel)
        }

        override fun newArray(size: Int): Array<Entry?> {
            return arrayOfNulls(size)
        }
    }
}
