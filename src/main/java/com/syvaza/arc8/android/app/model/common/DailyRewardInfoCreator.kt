/*
 * Restores a DailyRewardInfo from a Parcel, reading each field in the order
 * DailyRewardInfo.writeToParcel wrote it.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

internal class DailyRewardInfoCreator : Parcelable.Creator<DailyRewardInfo> {

    override fun createFromParcel(source: Parcel): DailyRewardInfo = DailyRewardInfo(
        streakDay = source.readInt(),
        claimAvailable = source.readInt() != 0,
        resetTimestamp = source.readString()!!,
        streakInfo = ArrayList<StreakInfo>().also {
            // The count written just before the entries sets how many StreakInfo objects are read,
            // and zero leaves the list empty.
            val size = source.readInt()
            for (i in 0 until size) {
                it.add(StreakInfo.CREATOR.createFromParcel(source))
            }
        }
    )

    override fun newArray(size: Int): Array<DailyRewardInfo?> = arrayOfNulls(size)

}
