/*
 * Rebuilds a DailyTasksInfo from a Parcel: the timestamp string first, then the slot count, then
 * that many DailyTask entries.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

internal class DailyTasksInfoCreator : Parcelable.Creator<DailyTasksInfo> {

    override fun createFromParcel(source: Parcel): DailyTasksInfo = DailyTasksInfo(
        nextSlotsAvailableTimestamp = source.readString()!!,
        slots = ArrayList<DailyTask>().also {
            // A count of zero gives an empty slots list.
            val size = source.readInt()
            for (i in 0 until size)
                it.add(DailyTask.CREATOR.createFromParcel(source))
        }
    )

    override fun newArray(size: Int): Array<DailyTasksInfo?> = arrayOfNulls(size)

}
