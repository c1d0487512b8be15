/*
 * Holds one user's battle outcome and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order. Each nullable field gets an int marker first: 0 means null, 1 means the
 * value follows. The CREATOR companion is the entry point Android uses to rebuild instances from
 * that stream.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.common.Streak
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.user.User

data class UserBattleResult(
    var bestScore: Int,
    var score: Int,
    var user: User,
    var reward: BattleReward?,
    var piggyBankReward: BattleReward?,
    var highScore: Int,
    var highScoreImproved: Boolean,
    var levelUp: Int?,
    var streak: Streak?,
    var streakSave: StreakSave?
) : Parcelable {


    /**
     * Reads must match writeToParcel step for step, because a Parcel has no field names. For
     * example, a null reward is read as marker 0, and the next read goes straight to the piggy
     * bank marker. Reordering one side alone would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BattleReward.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BattleReward.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Streak.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) StreakSave.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bestScore)
        parcel.writeInt(score)
        user.writeToParcel(parcel, flags)

        // The 0/1 marker tells the reader whether a reward body follows.
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward!!.writeToParcel(parcel, flags)
        }

        if (piggyBankReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            piggyBankReward!!.writeToParcel(parcel, flags)
        }

        parcel.writeInt(highScore)
        // A Boolean is stored as an int: 1 for true, 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (highScoreImproved) 1 else 0)

        // levelUp uses two ints when present (marker 1, then the value) and one int when null.
        if (levelUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levelUp!!)
        }

        if (streak == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            streak!!.writeToParcel(parcel, flags)
        }

        // The reader checks this marker with != 0 rather than == 0, which decodes to the same
        // result.
        if (streakSave == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            streakSave!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to unparcel instances and to size
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<UserBattleResult> {
        override fun createFromParcel(parcel: Parcel): UserBattleResult {
            return UserBattleResult(parcel)
        }

        override fun newArray(size: Int): Array<UserBattleResult?> {
            return arrayOfNulls(size)
        }
    }
}
