/*
 * RemoteMonster holds one monster record that Gson fills from the JSON keys given in the
 * annotations, and that can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay mirror images: the constructor reads values in exactly the
 * order they were written. Each nullable Int or nested object goes behind a 0/1 presence flag.
 * Nested seasons, NFTs and parts are handled by their own writeToParcel and CREATOR. equals and
 * hashCode are written by hand over the same fields, so a field added here must also be added to
 * the parcel code, equals and hashCode.
 */
package com.syvaza.android.remote.model.monster

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.season.RemoteSeason
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, and hashCode uses all of them, so changing one after the object is
 * stored in a hash-based collection changes its hash.
 */
data class RemoteMonster(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("acquiredFrom")
    var acquiredFrom: String,
    @SerializedName("season")
    var season: RemoteSeason?,
    @SerializedName("seasonId")
    var seasonId: Int?,
    @SerializedName("feedingCooldownTimestamp")
    var feedingCooldownTimestamp: String?,
    @SerializedName("cooldownTimestamp")
    var cooldownTimestamp: String?,
    @SerializedName("feedingAvailable")
    var feedingAvailable: Boolean,
    @SerializedName("feedingsToNextStage")
    var feedingsToNextStage: Int?,
    @SerializedName("numberOfFeedings")
    var numberOfFeedings: Int,
    @SerializedName("feedingFromCurrentStage")
    var feedingFromCurrentStage: Int,
    @SerializedName("rarity")
    var rarity: Int,
    @SerializedName("rarityTextual")
    var rarityTextual: String,
    @SerializedName("energyBonus")
    var energyBonus: Int,
    @SerializedName("leagueBonus")
    var leagueBonus: Double,
    @SerializedName("miningBonus")
    var miningBonus: Double,
    @SerializedName("maxEnergyBonus")
    var maxEnergyBonus: Int,
    @SerializedName("maxLeagueBonus")
    var maxLeagueBonus: Double,
    @SerializedName("maxMiningBonus")
    var maxMiningBonus: Double,
    @SerializedName("step")
    var step: Int,
    @SerializedName("maxStep")
    var maxStep: Int,
    @SerializedName("stage")
    var stage: String,
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("isNew")
    var isNew: Boolean,
    @SerializedName("nft")
    var nft: RemoteNft?,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("parts")
    var parts: ArrayList<RemoteMonsterPart>?
) : Parcelable {
    // Adding or reordering a field means changing this and writeToParcel together. A null read for
    // a non-null String hits !! and throws NullPointerException. Booleans come back as nonzero
    // ints. The two timestamp strings need no flag because readString can return null itself.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() != 0) RemoteSeason.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) RemoteNft.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // Parts are written as a size followed by the bare entries, without per-entry markers
            val size = parcel.readInt()
            // The list capacity is preset to the count that was written.
            val list = ArrayList<RemoteMonsterPart>(size)
            // Each entry is read by RemoteMonsterPart.CREATOR and takes up exactly what that
            // part's writeToParcel wrote. A size of 0 gives an empty list, which is kept apart
            // from null because null is a flag of 0. For example, two parts arrive as 1, 2, part,
            // part.
            repeat(size) {
                list.add(RemoteMonsterPart.CREATOR.createFromParcel(parcel))
            }
            list
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(status)
        // Parcel writes the Boolean as an int, 1 for true and 0 for false, to match the != 0 check
        // on read.
        parcel.writeInt(if (active == true) 1 else 0)
        parcel.writeString(acquiredFrom)
        // The season is written inline rather than through writeParcelable, so the reader calls
        // RemoteSeason.CREATOR directly, with no class name in between.
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            season!!.writeToParcel(parcel, flags)
        }
        // writeInt cannot take null, so the flag tells the reader whether an Int follows.
        if (seasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonId!!)
        }
        // writeString accepts null, so these nullable timestamps need no presence flag.
        parcel.writeString(feedingCooldownTimestamp)
        parcel.writeString(cooldownTimestamp)
        parcel.writeInt(if (feedingAvailable == true) 1 else 0)
        if (feedingsToNextStage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedingsToNextStage!!)
        }
        parcel.writeInt(numberOfFeedings)
        parcel.writeInt(feedingFromCurrentStage)
        parcel.writeInt(rarity)
        parcel.writeString(rarityTextual)
        parcel.writeInt(energyBonus)
        // Double bonuses use writeDouble and must be read with readDouble at the same position, or
        // every later value shifts.
        parcel.writeDouble(leagueBonus)
        parcel.writeDouble(miningBonus)
        parcel.writeInt(maxEnergyBonus)
        parcel.writeDouble(maxLeagueBonus)
        parcel.writeDouble(maxMiningBonus)
        parcel.writeInt(step)
        parcel.writeInt(maxStep)
        parcel.writeString(stage)
        parcel.writeInt(userId)
        parcel.writeInt(if (isNew == true) 1 else 0)
        if (nft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nft!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        // The layout is a flag, then the size, then the entries in list order, and the constructor
        // reads them back in that order.
        if (parts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parts!!.size)
            for (i in parts!!) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    // Returning 0 declares no special objects such as file descriptors in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR, which is why the companion
    // has that name.
    companion object CREATOR : Parcelable.Creator<RemoteMonster> {
        override fun createFromParcel(parcel: Parcel): RemoteMonster {
            return RemoteMonster(parcel)
        }

        /**
         * The framework fills the returned slots after it creates them, so they start as nulls.
         */
        override fun newArray(size: Int): Array<RemoteMonster?> {
            return arrayOfNulls(size)
        }
    }

    // This replaces the data-class equality. Nested season, NFT and parts compare through their
    // own equals, and parts must match element by element in order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteMonster) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (active != other.active) return false
        if (acquiredFrom != other.acquiredFrom) return false
        if (season != other.season) return false
        if (seasonId != other.seasonId) return false
        if (feedingCooldownTimestamp != other.feedingCooldownTimestamp) return false
        if (cooldownTimestamp != other.cooldownTimestamp) return false
        if (feedingAvailable != other.feedingAvailable) return false
        if (feedingsToNextStage != other.feedingsToNextStage) return false
        if (numberOfFeedings != other.numberOfFeedings) return false
        if (feedingFromCurrentStage != other.feedingFromCurrentStage) return false
        if (rarity != other.rarity) return false
        if (rarityTextual != other.rarityTextual) return false
        if (energyBonus != other.energyBonus) return false
        // compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0. That agrees
        // with Double.hashCode, which a plain == on a Double-typed value would not.
        if (leagueBonus.compareTo(other.leagueBonus) != 0) return false
        if (miningBonus.compareTo(other.miningBonus) != 0) return false
        if (maxEnergyBonus != other.maxEnergyBonus) return false
        if (maxLeagueBonus.compareTo(other.maxLeagueBonus) != 0) return false
        if (maxMiningBonus.compareTo(other.maxMiningBonus) != 0) return false
        if (step != other.step) return false
        if (maxStep != other.maxStep) return false
        if (stage != other.stage) return false
        if (userId != other.userId) return false
        if (isNew != other.isNew) return false
        if (nft != other.nft) return false
        if (imageUrl != other.imageUrl) return false
        if (parts != other.parts) return false

        return true
    }

    // The usual multiply-by-31 fold over the same fields that equals checks. Ints are added as
    // they are, Booleans as 1 or 0, and nulls as 0. For id 5 and a name hash h, the second step
    // gives 31 * 5 + h = 155 + h. Int overflow wraps silently, which does no harm to a hash.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + acquiredFrom.hashCode()
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (seasonId ?: 0)
        result = 31 * result + (feedingCooldownTimestamp?.hashCode() ?: 0)
        result = 31 * result + (cooldownTimestamp?.hashCode() ?: 0)
        result = 31 * result + (if (feedingAvailable) 1 else 0)
        result = 31 * result + (feedingsToNextStage ?: 0)
        result = 31 * result + numberOfFeedings
        result = 31 * result + feedingFromCurrentStage
        result = 31 * result + rarity
        result = 31 * result + rarityTextual.hashCode()
        result = 31 * result + energyBonus
        result = 31 * result + leagueBonus.hashCode()
        result = 31 * result + miningBonus.hashCode()
        result = 31 * result + maxEnergyBonus
        result = 31 * result + maxLeagueBonus.hashCode()
        result = 31 * result + maxMiningBonus.hashCode()
        result = 31 * result + step
        result = 31 * result + maxStep
        result = 31 * result + stage.hashCode()
        result = 31 * result + userId
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (nft?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        // ArrayList.hashCode depends on element order, matching the ordered comparison in equals.
        result = 31 * result + (parts?.hashCode() ?: 0)
        return result
    }
}
