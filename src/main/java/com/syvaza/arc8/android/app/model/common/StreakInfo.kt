/*
 * Pairs a streak day count with a BattleCurrency reward for parcelling, writing the int first and
 * then letting the reward write itself into the same parcel.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency

class StreakInfo(
    var streakDay: Int,
    var reward: BattleCurrency
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(streakDay)
        reward.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<StreakInfo> = StreakInfoCreator()
    }

    private class StreakInfoCreator: Parcelable.Creator<StreakInfo> {

        override fun createFromParcel(source: Parcel): StreakInfo {
            // The reward is read through BattleCurrency.CREATOR right after the int, so it must
            // consume exactly what reward.writeToParcel wrote.
            return StreakInfo(
                streakDay = source.readInt(),
                reward = BattleCurrency.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<StreakInfo?> {
            return arrayOfNulls(size)
        }

    }
}
