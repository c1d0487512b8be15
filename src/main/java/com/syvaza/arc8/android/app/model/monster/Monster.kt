/*
 * Models one monster as mutable data and makes it Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in exactly the same order. Each nullable Int or
 * Season is preceded by an int flag that marks whether a value follows. Derived getters turn step
 * and rarity into drawable or color resource ids. Companion helpers sort a list so monsters of the
 * stored current season come first, and find the part that one snapshot has and an older one
 * lacks.
 */
package com.syvaza.arc8.android.app.model.monster

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.season.Season
import app.image.SeasonStore

data class Monster(
    var id: Int,
    var name: String,
    var status: String,
    var active: Boolean,
    var acquiredFrom: String,
    var season: Season?,
    var seasonId: Int?,
    var feedingCooldownTimestamp: String?,
    var cooldownTimestamp: String?,
    var feedingAvailable: Boolean,
    var feedingsToNextStage: Int?,
    var numberOfFeedings: Int,
    var feedingFromCurrentStage: Int,
    var rarity: Int,
    var rarityTextual: String,
    var energyBonus: Int,
    var leagueBonus: Double,
    var miningBonus: Double,
    var maxEnergyBonus: Int,
    var maxLeagueBonus: Double,
    var maxMiningBonus: Double,
    var step: Int,
    var maxStep: Int,
    var stage: String,
    var userId: Int,
    var isNew: Boolean,
    var nftTokenId: String?,
    var imageUrl: String,
    var parts: ArrayList<MonsterPart>,
) : Parcelable {

    /**
     * Declared outside the constructor, so the data class leaves it out of equals, hashCode, copy
     * and toString. writeToParcel does not write it either, so a monster rebuilt from a parcel has
     * null here.
     */
    var miningSlot: MiningSlot? = null

    /**
     * Stops at the first part that is not downloaded; an empty parts list returns true.
     */
    fun areAllPartsDownloaded(): Boolean {
        parts.forEach {
            if (!it.isDownloaded()) {
                return false
            }
        }

        return true
    }

    /**
     * Matches if either the plain seasonId or the nested season's id equals the stored season's
     * id. If loadSeason returns null, a monster whose seasonId or season is null also matches,
     * because null == null.
     */
    fun isFromActualSeason(context: Context): Boolean {
        val currentSeason = SeasonStore.loadSeason(context)
        return currentSeason?.id == this.seasonId || currentSeason?.id == this.season?.id
    }

    /**
     * Exact, case-sensitive comparison; any other source string or different casing gives false.
     */
    fun isFromShop(): Boolean = this.acquiredFrom == "shop"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as ints, 1 or 0. The reader evaluates its named arguments left to right, so
     * adding, removing or reordering any write here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeInt(id)
            it.writeString(name)
            it.writeString(status)
            it.writeInt(if (active) 1 else 0)
            it.writeString(acquiredFrom)

            // Writes flag 1 and then the Season's own fields, or only flag 0; the reader consumes
            // the flag before deciding whether to call Season.CREATOR.
            season?.let { season->
                it.writeInt(1)
                season.writeToParcel(it, flags)
            } ?: kotlin.run {
                it.writeInt(0)
            }

            seasonId?.let { seasonId->
                it.writeInt(1)
                it.writeInt(seasonId)
            } ?: kotlin.run {
                it.writeInt(0)
            }

            // Parcel.writeString accepts null and readString returns it, so these nullable strings
            // need no presence flag.
            it.writeString(feedingCooldownTimestamp)
            it.writeString(cooldownTimestamp)
            it.writeInt(if (feedingAvailable) 1 else 0)

            feedingsToNextStage?.let { feedingsToNextStage->
                it.writeInt(1)
                it.writeInt(feedingsToNextStage)
            } ?: kotlin.run {
                it.writeInt(0)
            }

            it.writeInt(numberOfFeedings)
            it.writeInt(feedingFromCurrentStage)
            it.writeInt(rarity)
            it.writeString(rarityTextual)
            it.writeInt(energyBonus)
            it.writeDouble(leagueBonus)
            it.writeDouble(miningBonus)
            it.writeInt(maxEnergyBonus)
            it.writeDouble(maxLeagueBonus)
            it.writeDouble(maxMiningBonus)
            it.writeInt(step)
            it.writeInt(maxStep)
            it.writeString(stage)
            it.writeInt(userId)
            it.writeInt(if (isNew) 1 else 0)
            it.writeString(nftTokenId)
            it.writeString(imageUrl)

            // The count comes first so the reader knows how many MonsterPart records follow; each
            // part writes its own fields.
            it.writeInt(parts.size)
            parts.forEach { monsterPart ->
                monsterPart.writeToParcel(it, flags)
            }
        }
    }

    /**
     * Steps fall into groups of three; for example, step 7 gives form 3. Step 12 and above, or any
     * negative step, falls to form 5.
     */
    val backgroundImage: Int
        get() {
            return when(step) {
                0,1,2 -> R.drawable.background_form_1
                3,4,5 -> R.drawable.background_form_2
                6,7,8 -> R.drawable.background_form_3
                9,10,11 -> R.drawable.background_form_4
                else -> R.drawable.background_form_5
            }
        }

    /**
     * One-based display value: step 0 shows as level 1.
     */
    val level: Int
        get() {
            return this.step + 1
        }

    /**
     * Rarity 1 to 4 maps to a color; any other value, including 0, falls back to the common color,
     * and the three getters below follow the same fallback.
     */
    val rarityColor: Int
        get() {
            return when(rarity) {
                1 -> R.color.monster_rarity_common
                2 -> R.color.monster_rarity_rare
                3 -> R.color.monster_rarity_epic
                4 -> R.color.monster_rarity_legendary
                else -> R.color.monster_rarity_common
            }
        }

    /**
     * Small icon variant of the same rarity mapping.
     */
    val rarityImage: Int
        get() {
            return when(rarity) {
                1 -> R.drawable.ic_monster_rarity_small_common
                2 -> R.drawable.ic_monster_rarity_small_rare
                3 -> R.drawable.ic_monster_rarity_small_epic
                4 -> R.drawable.ic_monster_rarity_small_legendary
                else -> R.drawable.ic_monster_rarity_small_common
            }
        }

    val rarityImageBig: Int
        get() {
            return when(rarity) {
                1 -> R.drawable.ic_monster_rarity_common
                2 -> R.drawable.ic_monster_rarity_rare
                3 -> R.drawable.ic_monster_rarity_epic
                4 -> R.drawable.ic_monster_rarity_legendary
                else -> R.drawable.ic_monster_rarity_common
            }
        }

    val rarityImageBackgroundColor: Int
        get() {
            return when(rarity) {
                1 -> R.color.monster_rarity_common_background
                2 -> R.color.monster_rarity_rare_background
                3 -> R.color.monster_rarity_epic_background
                4 -> R.color.monster_rarity_legendary_background
                else -> R.color.monster_rarity_common_background
            }
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Monster> {

            override fun createFromParcel(parcel: Parcel): Monster {
                // Strings read with !! throw if the parcel held null there. Both flag checks treat
                // only 0 as absent: seasonId tests == 0 and feedingsToNextStage tests != 0.
                return Monster(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    status = parcel.readString()!!,
                    active = parcel.readInt() != 0,
                    acquiredFrom = parcel.readString()!!,
                    season = if (parcel.readInt() == 0) null else Season.CREATOR.createFromParcel(parcel),
                    seasonId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    feedingCooldownTimestamp = parcel.readString(),
                    cooldownTimestamp = parcel.readString(),
                    feedingAvailable = parcel.readInt() != 0,
                    feedingsToNextStage = if (parcel.readInt() != 0) parcel.readInt() else null,
                    numberOfFeedings = parcel.readInt(),
                    feedingFromCurrentStage = parcel.readInt(),
                    rarity = parcel.readInt(),
                    rarityTextual = parcel.readString()!!,
                    energyBonus = parcel.readInt(),
                    leagueBonus = parcel.readDouble(),
                    miningBonus = parcel.readDouble(),
                    maxEnergyBonus = parcel.readInt(),
                    maxLeagueBonus = parcel.readDouble(),
                    maxMiningBonus = parcel.readDouble(),
                    step = parcel.readInt(),
                    maxStep = parcel.readInt(),
                    stage = parcel.readString()!!,
                    userId = parcel.readInt(),
                    isNew = parcel.readInt() != 0,
                    nftTokenId = parcel.readString(),
                    imageUrl = parcel.readString()!!,
                    parts = ArrayList<MonsterPart>().apply {
                        // The count is read once, then that many parts are read in order; a count
                        // of 0 yields an empty list.
                        repeat(parcel.readInt()) { add(MonsterPart.CREATOR.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(size: Int): Array<Monster?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sorts the given list in place and returns that same list; a null context leaves the
         * order untouched. sortWith is stable, so with current season 5, the input [season 3,
         * season 5, season 1] becomes [season 5, season 3, season 1].
         */
        fun sortBySeason(monsters: ArrayList<Monster>, context: Context?): ArrayList<Monster> {
            context?.let {
                val currentSeason: Season? = SeasonStore.loadSeason(context)

                monsters.sortWith(SeasonMatchComparator(currentSeason = currentSeason))
            }

            return monsters
        }

        /**
         * Compares parts by id only and returns the first part of newMonster whose id is missing
         * from oldMonster, or null if every id is already there. If several parts were added, only
         * the earliest in newMonster's order is returned.
         */
        fun findAddedPart(oldMonster: Monster, newMonster: Monster): MonsterPart? {
            val oldParts = oldMonster.parts
            val newParts = newMonster.parts

            for (part in newParts) {
                var isNew = true
                for (oldPart in oldParts) {
                    // The inner loop keeps scanning after a match; that changes nothing, since the
                    // flag only ever turns false.
                    if (part.id == oldPart.id) {

                        isNew = false
                    }
                }

                if (isNew) {
                    return part
                }
            }

            return null
        }

        // Puts monsters from the current season before all others.
        private class SeasonMatchComparator(private val currentSeason: Season?) : Comparator<Monster> {
            /**
             * A monster whose nested season id matches gets -1 and all others get 0, so matches
             * sort first and others tie. Only season?.id is compared, not seasonId. With no
             * current season, monsters whose season is null count as matches.
             */
            override fun compare(o1: Monster, o2: Monster): Int {
                val isFromCurrentSeason1 = if (o1.season?.id == currentSeason?.id) -1 else 0
                val isFromCurrentSeason2 = if (o2.season?.id == currentSeason?.id) -1 else 0

                return compareValues(isFromCurrentSeason1, isFromCurrentSeason2)
            }
        }
    }
}
