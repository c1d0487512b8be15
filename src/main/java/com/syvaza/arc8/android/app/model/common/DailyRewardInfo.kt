/*
 * Describes a daily reward streak with the current day, whether a claim is open, a reset time
 * string and per-day streak entries, all writable to a Parcel.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

class DailyRewardInfo(

    var streakDay: Int,

    var claimAvailable: Boolean,

    var resetTimestamp: String,

    var streakInfo: ArrayList<StreakInfo>

) : Parcelable {

    fun getStreakInfo(streakDay: Int): StreakInfo? {
        // Returns the first entry whose streakDay matches, or null when none does.
        return streakInfo.find { it.streakDay == streakDay }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(streakDay)
            // The Boolean travels as an int, 1 or 0, which the creator turns back with != 0.
            writeInt(if (claimAvailable) 1 else 0)
            writeString(resetTimestamp)
            writeInt(streakInfo.size)
            streakInfo.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyRewardInfo> = DailyRewardInfoCreator()
    }

}
