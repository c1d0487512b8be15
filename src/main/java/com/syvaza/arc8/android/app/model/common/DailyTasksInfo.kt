/*
 * Holds the current daily task slots and the time string for the next slots, writing the
 * timestamp, then a slot count, then each task to a Parcel.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

class DailyTasksInfo(

    var nextSlotsAvailableTimestamp: String,

    var slots: ArrayList<DailyTask>

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nextSlotsAvailableTimestamp)
            // The count tells the creator how many tasks follow.
            writeInt(slots.size)
            slots.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DailyTasksInfo> = DailyTasksInfoCreator()

    }

}
