/*
 * Holds a player's energy counts, streak wins and rewards, and league battle cooldown state, and
 * lets it travel between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the private parcel constructor reads them back in that same order, so the two
 * must always change together. The energy helpers derive what the player can still spend and the
 * cap from the raw counts.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.StreakReward

class StreakInfo(
    var countOfAllFreeEnergy: Int = 0,
    var countOfAllMonsterEnergy: Int = 0,
    var countOfUsedEnergy: Int = 0,
    var countOfBattery: Int = 0,
    var energyResetTimestamp: String = "",
    var streakWins: Int = 0,
    var streakRewards: ArrayList<StreakReward> = ArrayList(),
    var isLeagueBattleAvailableToJoin: Boolean,
    var leagueBattleCooldownTimestampStart: String,
    var leagueBattleCooldownTimestampEnd: String,
) : Parcelable {

    /**
     * Reads must mirror writeToParcel exactly: inserting or reordering a field on only one side
     * shifts every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        // Rewards are stored as a count followed by each reward
        parcel.readInt().let { size ->
            ArrayList<StreakReward>(size).apply {
                // Each reward is rebuilt by StreakReward's creator, which must consume exactly
                // what its writeToParcel wrote.
                repeat(size) { add(StreakReward.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countOfAllFreeEnergy)
        parcel.writeInt(countOfAllMonsterEnergy)
        parcel.writeInt(countOfUsedEnergy)
        parcel.writeInt(countOfBattery)
        parcel.writeString(energyResetTimestamp)
        parcel.writeInt(streakWins)
        parcel.writeInt(streakRewards.size)
        for (reward in streakRewards) {
            reward.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isLeagueBattleAvailableToJoin) 1 else 0)
        parcel.writeString(leagueBattleCooldownTimestampStart)
        parcel.writeString(leagueBattleCooldownTimestampEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /*
        Returns count of available energy. Counting from Free + Monster times - used energy
     */
    fun getCountOfAvailableEnergy(): Int {
        // Example: 3 free plus 2 monster minus 4 used gives 1.
        return countOfAllFreeEnergy + countOfAllMonsterEnergy - countOfUsedEnergy
    }

    /*
        Returns count of available energy including energy battery.
     */
    fun getCountOfAvailableEnergyWithBattery(): Int {
        // Example: 0 free, 2 monster, 1 used, 1 battery and 3 streak wins gives 2, then 3; any
        // number of wins adds only one.
        var count  =  countOfAllFreeEnergy + countOfAllMonsterEnergy - countOfUsedEnergy + countOfBattery

        // Consider streak win as battery if there is no free energy
        if (countOfAllFreeEnergy == 0 && streakWins > 0){
            count++
        }
        return count
    }

    /*
        Returns Max amount of energy based on FREE and MONSTER energy
     */
    fun getMaxEnergy(): Int {
        return countOfAllFreeEnergy + countOfAllMonsterEnergy
    }

    companion object {

        /*
            Returns streak info with default values
         */
        fun createDefault(): StreakInfo {
            // Defaults to three free energy, none used, and league battles open to join.
            return StreakInfo(3, 0, 0, 0, "", 0, arrayListOf(), true, "", "")
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StreakInfo> = object : Parcelable.Creator<StreakInfo> {
            override fun createFromParcel(parcel: Parcel): StreakInfo {
                return StreakInfo(parcel)
            }

            override fun newArray(size: Int): Array<StreakInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
