/*
 * Describes one monster part and turns its raw rarity and partType strings into display resources,
 * labels and an enum. Rarity lookups lowercase the string first, while the type lookup matches
 * exactly. Two download flags track whether the texture and the optional model are present. The
 * constructor fields round-trip through a Parcel by way of MonsterPartCreator.
 */
package com.syvaza.arc8.android.app.model.monster

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.MonsterPart.PartType.*
import app.image.AppConfig2.Companion.MONSTER_PART_RARITY_COMMON
import app.image.AppConfig2.Companion.MONSTER_PART_RARITY_LEGENDARY
import app.image.AppConfig2.Companion.MONSTER_PART_RARITY_RARE
import app.image.AppConfig2.Companion.MONSTER_PART_RARITY_UNCOMMON

data class MonsterPart(
    var id: Int,
    var name: String,
    var partType: String,
    var fileModel: String?,
    var fileTexture: String,
    var fileTexturePath: String,
    var imageUrl: String?,
    var rarity: String,
    var isNew: Boolean
) : Parcelable {

    /**
     * These flags are not constructor properties. They stay out of equals, hashCode, copy and the
     * parcel, so a part read from a parcel starts with both set to false.
     */
    var fileModelDownloaded = false
    var textureDownloaded = false

    /**
     * Returns either the URL string or a drawable res Int, so the result type is Any. The fallback
     * uses the caller's type argument, not this part's partType.
     */
    fun getImage(type: PartType) = imageUrl ?: getDefaultImageRes(type)

    /**
     * Rarity is lowercased before matching, so a constant only matches if it is lowercase. Any
     * unmatched value gets the common background.
     */
    fun getRarityBackgroundColor() = when (rarity.lowercase()) {
        MONSTER_PART_RARITY_LEGENDARY -> R.drawable.item_part_rarity_bg_legendary
        MONSTER_PART_RARITY_RARE -> R.drawable.item_part_rarity_bg_rare
        MONSTER_PART_RARITY_UNCOMMON -> R.drawable.item_part_rarity_bg_uncommon
        else -> R.drawable.item_part_rarity_bg_common
    }

    /**
     * An unmatched rarity here does not fall back to common; it returns the none drawable instead.
     */
    fun getRarityColor() = when (rarity.lowercase()) {
        MONSTER_PART_RARITY_LEGENDARY -> R.color.item_part_rarity_label_legendary
        MONSTER_PART_RARITY_RARE -> R.color.item_part_rarity_label_rare
        MONSTER_PART_RARITY_UNCOMMON -> R.color.item_part_rarity_label_uncommon
        MONSTER_PART_RARITY_COMMON -> R.color.item_part_rarity_label_common
        else -> R.drawable.item_part_rarity_bg_none
    }

    fun getRarityIconWithShadow() = when (rarity.lowercase()) {
        MONSTER_PART_RARITY_LEGENDARY -> R.drawable.ic_rarity_legendary_with_shadow
        MONSTER_PART_RARITY_RARE -> R.drawable.ic_rarity_rare_with_shadow
        MONSTER_PART_RARITY_UNCOMMON -> R.drawable.ic_rarity_uncommon_with_shadow
        MONSTER_PART_RARITY_COMMON -> R.drawable.ic_rarity_common_with_shadow
        else -> R.drawable.item_part_rarity_bg_none
    }

    /**
     * Returns plain English text rather than string resources. Unmatched rarity reads as "Common".
     */
    fun getRarityText() = when (rarity.lowercase()) {
        MONSTER_PART_RARITY_LEGENDARY -> "Legendary"
        MONSTER_PART_RARITY_RARE -> "Rare"
        MONSTER_PART_RARITY_UNCOMMON -> "Uncommon"
        else -> "Common"
    }


    /**
     * Matching is exact and case-sensitive, unlike the rarity lookups. For example, "Skin" gives
     * UNKNOWN.
     */
    fun getType() = when (partType) {
        "skin" -> SKIN
        "skin2" -> SKIN2
        "clothes" -> CLOTHES
        "color" -> COLOR
        "facial" -> FACIAL
        "eyes" -> EYES
        "mouth" -> MOUTH
        "legs" -> LEGS
        "prop" -> PROP
        else -> UNKNOWN
    }

    /**
     * A model counts as required only when fileModel is non-empty. For example, a null fileModel
     * with textureDownloaded true gives true.
     */
    fun isDownloaded(): Boolean = textureDownloaded && (TextUtils.isEmpty(fileModel) || fileModelDownloaded)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format that MonsterPartCreator reads back. isNew travels as 1
     * or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(partType)
        out.writeString(fileModel)
        out.writeString(fileTexture)
        out.writeString(fileTexturePath)
        out.writeString(imageUrl)
        out.writeString(rarity)
        out.writeInt(if (isNew) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MonsterPart> = MonsterPartCreator()

        /**
         * This when is exhaustive over PartType with no else branch, so a new enum constant fails
         * to compile until this function and the two below handle it.
         */
        fun getTypeIndex(type: PartType) = when (type) {
            SKIN -> 2
            SKIN2 -> 10
            COLOR -> 7
            FACIAL -> 12
            EYES -> 4
            MOUTH -> 6
            LEGS -> 13
            PROP -> 16
            CLOTHES -> 11
            UNKNOWN -> 0
        }

        /**
         * SKIN and SKIN2 share one default image, and UNKNOWN reuses the none drawable.
         */
        fun getDefaultImageRes(type: PartType) = when (type) {
            SKIN, SKIN2 -> R.drawable.mp_def_skin
            COLOR -> R.drawable.mp_def_color
            FACIAL -> R.drawable.mp_def_facial
            EYES -> R.drawable.mp_def_eyes
            MOUTH -> R.drawable.mp_def_mouth
            LEGS -> R.drawable.mp_def_legs
            PROP -> R.drawable.mp_def_prop
            CLOTHES -> R.drawable.mp_def_clothes
            UNKNOWN -> R.drawable.item_part_rarity_bg_none
        }

        /**
         * SKIN2 shows the same name as SKIN.
         */
        fun getTypeNameRes(type: PartType) = when (type) {
            SKIN, SKIN2 -> R.string.mp_part_type_skin
            COLOR -> R.string.mp_part_type_color
            FACIAL -> R.string.mp_part_type_facial
            EYES -> R.string.mp_part_type_eyes
            MOUTH -> R.string.mp_part_type_mouth
            LEGS -> R.string.mp_part_type_legs
            PROP -> R.string.mp_part_type_prop
            CLOTHES -> R.string.mp_part_type_clothes
            UNKNOWN -> R.string.all_unknown
        }
    }

    class MonsterPartCreator : Parcelable.Creator<MonsterPart> {

        /**
         * Reads in writeToParcel order. The !! calls cover the non-null constructor fields and
         * throw if a null string comes back for any of them. fileModel and imageUrl may stay null.
         */
        override fun createFromParcel(parcel: Parcel): MonsterPart {
            return MonsterPart(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MonsterPart?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The ordinals follow this declaration order and are unrelated to the numbers from
     * getTypeIndex.
     */
    enum class PartType {
        MOUTH, FACIAL, SKIN, SKIN2, PROP, CLOTHES, EYES, LEGS, COLOR, UNKNOWN
    }
}
