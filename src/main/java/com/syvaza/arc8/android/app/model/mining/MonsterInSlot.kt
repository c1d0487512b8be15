/*
 * Describes the monster placed in a mining slot: the monster itself, a lock-until value kept as a
 * string, whether a claim is available, the streak count and rate, and the reward so far.
 * Parcelable follows the same pattern as MiningSlot, so writeToParcel and the Parcel constructor
 * must list the fields in the same order.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.monster.Monster

data class MonsterInSlot(
	val userMonster: Monster,
	val lockedUntil: String,
	val isClaimAvailable: Boolean,
	val miningStreak: Int,
	val miningStreakRate: Double,
	val currentReward: Currency
) : Parcelable {
    /**
     * Every field here is non-null, so each nullable read is forced with !!, and a missing value
     * throws instead of producing a half-built object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Monster::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readParcelable(Currency::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userMonster, flags)
        parcel.writeString(lockedUntil)
        // MiningSlot.isMiningReadyToClaim depends on this flag surviving the round trip, written
        // as 1 or 0.
        parcel.writeByte(if (isClaimAvailable) 1 else 0)
        parcel.writeInt(miningStreak)
        parcel.writeDouble(miningStreakRate)
        parcel.writeParcelable(currentReward, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonsterInSlot> {
        override fun createFromParcel(parcel: Parcel): MonsterInSlot {
            return MonsterInSlot(parcel)
        }

        override fun newArray(size: Int): Array<MonsterInSlot?> {
            return arrayOfNulls(size)
        }
    }
}
