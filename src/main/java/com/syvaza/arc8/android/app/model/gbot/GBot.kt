/*
 * Models a bot token that can be passed between Android components as a Parcel. A single BotState
 * is derived from the cooldown timestamp and the status string, and the send, lock and web-claim
 * checks build on that state. writeToParcel and ParcelCreator must keep the same field order, with
 * both GBotStats handled by GBotStats' own parcel code. The companion maps rarity strings to an
 * enum, an icon and a label, and it sorts a list by stats.cop and state, then drops breeding
 * babies.
 */
package com.syvaza.arc8.android.app.model.gbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.syvaza.arc8.android.app.R
import app.image.DateUtils

data class GBot(
    var id: Int,
    var tokenId: String,
    var currentMetadata: String,
    var name: String,
    var description: String,
    var imageUrl: String,
    var secondaryImageUrl: String,
    var videoUrl: String,
    var secondaryVideoUrl: String,
    var brandName: String,
    var gBotClass: String,
    var rarity: String,
    var visualId: Int,
    var edition: String,
    var walletAddress: String,
    var opened: Boolean,
    var cooldownPeriodTimestamp: String?,
    var lockedTimestamp: String?,
    var stats: GBotStats,
    var startingStats: GBotStats,
    var status: String,
    var type: String,
    var profilePicture: String?
) : Parcelable {

    val state: BotState
        get() = when {
            // Cooldown is checked first, so a bot with cooldown time left reports COOLDOWN
            // whatever its status is. An unrecognised status gives DEFAULT.
            isCooldowned() -> BotState.COOLDOWN
            status == "staking" -> BotState.STAKING
            status == "breeding" -> BotState.BREEDING
            status == "evolving" -> BotState.EVOLVING
            status == "upgrading" -> BotState.UPGRADING
            else -> BotState.DEFAULT
        }

    fun isCooldowned(): Boolean {
        // getRemainingMillis is called even for a null timestamp, but its result only counts when
        // the timestamp is non-null and strictly positive.
        val remaining = DateUtils.getRemainingMillis(cooldownPeriodTimestamp)
        return cooldownPeriodTimestamp != null && remaining > 0
    }

    /**
     * Matching is exact, so an empty, unknown or differently cased type falls through to ADULT.
     */
    private fun lifeStage(): LifeStage = when (type) {
        "starter" -> LifeStage.STARTER
        "baby" -> LifeStage.BABY
        "retired" -> LifeStage.RETIRED
        else -> LifeStage.ADULT
    }

    fun shouldClaimOnWeb(): Boolean {
        // Remaining time must be strictly below zero, so exactly zero does not qualify. A bot in
        // cooldown reports COOLDOWN, never EVOLVING or UPGRADING, so it never qualifies either.
        return (state == BotState.EVOLVING || state == BotState.UPGRADING)
                && DateUtils.getRemainingMillis(lockedTimestamp) < 0
    }

    fun canSend(): Boolean {
        // A cooling-down bot can be sent even though isLocked also returns true for it.
        return state == BotState.DEFAULT || state == BotState.COOLDOWN
    }

    fun isLocked(): Boolean {
        return state != BotState.DEFAULT
    }

    /**
     * The write order must match the read order in ParcelCreator. The Boolean is stored as 1 or 0.
     * Only the two timestamps and profilePicture may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(tokenId)
            writeString(currentMetadata)
            writeString(name)
            writeString(description)
            writeString(imageUrl)
            writeString(secondaryImageUrl)
            writeString(videoUrl)
            writeString(secondaryVideoUrl)
            writeString(brandName)
            writeString(gBotClass)
            writeString(rarity)
            writeInt(visualId)
            writeString(edition)
            writeString(walletAddress)
            writeInt(if (opened) 1 else 0)
            writeString(cooldownPeriodTimestamp)
            writeString(lockedTimestamp)
            stats.writeToParcel(out, flags)
            startingStats.writeToParcel(out, flags)
            writeString(status)
            writeString(type)
            writeString(profilePicture)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<GBot> {
        override fun createFromParcel(parcel: Parcel): GBot {
            parcel.run {
                val statsCreator = GBotStats.CREATOR
                // The non-null string fields use !!, so a null in any of those positions throws.
                // Stats are read before startingStats, matching the write order.
                return GBot(
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readString(),
                    readString(),
                    statsCreator.createFromParcel(this),
                    statsCreator.createFromParcel(this),
                    readString()!!,
                    readString()!!,
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<GBot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        enum class Rarity {
            COMMON, STARTER, RARE, EPIC, LEGENDARY, MYTHICAL, ULTIMATE, NONE
        }

        enum class LifeStage {
            ADULT, STARTER, BABY, RETIRED
        }

        /**
         * Only exact lowercase strings match. Null, empty or capitalised input returns NONE.
         */
        fun rarityOf(s: String?): Rarity {
            return when (s) {
                "common" -> Rarity.COMMON
                "rare" -> Rarity.RARE
                "epic" -> Rarity.EPIC
                "legendary" -> Rarity.LEGENDARY
                "mythical" -> Rarity.MYTHICAL
                "starter" -> Rarity.STARTER
                "ultimate" -> Rarity.ULTIMATE
                else -> Rarity.NONE
            }
        }

        @DrawableRes
        fun getRarityIcon(rarity: String?): Int {
            return when (rarityOf(rarity)) {
                Rarity.COMMON -> R.drawable.ic_rarity_common
                Rarity.RARE -> R.drawable.ic_rarity_rare
                Rarity.EPIC -> R.drawable.ic_rarity_epic
                Rarity.LEGENDARY -> R.drawable.ic_rarity_legendary
                Rarity.MYTHICAL -> R.drawable.ic_rarity_mythical
                Rarity.ULTIMATE -> R.drawable.ic_rarity_ultimate
                Rarity.STARTER -> R.drawable.ic_rarity_starter
                Rarity.NONE -> R.drawable.ic_game_rarity_unknown_small
            }
        }

        /**
         * NONE produces an empty label rather than a placeholder word.
         */
        fun getRarityLabel(rarity: String?): String {
            return when (rarityOf(rarity)) {
                Rarity.COMMON -> "Common"
                Rarity.RARE -> "Rare"
                Rarity.MYTHICAL -> "Mythical"
                Rarity.LEGENDARY -> "Legendary"
                Rarity.EPIC -> "Epic"
                Rarity.STARTER -> "Starter"
                Rarity.ULTIMATE -> "Ultimate"
                Rarity.NONE -> ""
            }
        }

        /**
         * Builds a new list in the original order, leaving the input untouched. A bot is dropped
         * only when it is a baby and its state is BREEDING. A breeding baby still in cooldown
         * reports COOLDOWN, so it is kept.
         */
        fun withoutBreedingBabies(gbots: ArrayList<GBot>): ArrayList<GBot> {
            val bots = arrayListOf<GBot>()
            gbots.forEach {
                if (!(it.lifeStage() == LifeStage.BABY && it.state == BotState.BREEDING))
                    bots.add(it)
            }
            return bots
        }

        fun sortedAndFiltered(gbots: ArrayList<GBot>): ArrayList<GBot> {
            // Sorting happens in place, so the caller's list is reordered even though a filtered
            // copy is returned.
            gbots.sortWith(GBotPriorityComparator())
            return withoutBreedingBabies(gbots)
        }

        fun newEmpty(): GBot {
            // All strings are empty, all ints are zero, opened is false, the nullable fields are
            // null, and both stats come from GBotStats.empty().
            return GBot(
                0, "", "", "", "", "", "", "", "", "", "", "",
                0, "", "", false, null, null,
                GBotStats.empty(), GBotStats.empty(), "", "", null
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GBot> = GBot.ParcelCreator()
    }

    // Orders by descending cop, with an offset added per state so busy bots sort later
    class GBotPriorityComparator : Comparator<GBot> {
        override fun compare(b1: GBot, b2: GBot): Int {
            fun priority(initial: Int, gBot: GBot) : Int {
                return initial + when (gBot.state) {
                    BotState.COOLDOWN -> 100
                    BotState.UPGRADING -> 200
                    BotState.EVOLVING -> 300
                    BotState.BREEDING -> 400
                    BotState.STAKING -> 500
                    else -> 0
                }
            }

            // Negating cop makes higher cop sort first. For example, cop 50 DEFAULT gives -50 and
            // cop 120 STAKING gives 380, so the default bot comes first. A cop 350 COOLDOWN bot
            // gives -250 and precedes both, because the offsets only outweigh cop gaps smaller
            // than the offset difference.
            val priorityB1 = priority(b1.stats.cop * -1, b1)
            val priorityB2 = priority(b2.stats.cop * -1, b2)
            return priorityB1.compareTo(priorityB2)
        }
    }

    enum class BotState {
        /**
         * GBot.state picks COOLDOWN from the timestamp and the other non-default values from the
         * status string.
         */
        DEFAULT, STAKING, UPGRADING, BREEDING, EVOLVING, COOLDOWN
    }
}
