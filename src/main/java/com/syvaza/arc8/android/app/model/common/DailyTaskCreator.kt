/*
 * Reads a DailyTask from a Parcel field by field in the same order DailyTask.writeToParcel writes
 * them, so both must change together.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency

internal class DailyTaskCreator : Parcelable.Creator<DailyTask> {

    /**
     * A null type or endTime string throws through the !! assertion.
     */
    override fun createFromParcel(source: Parcel): DailyTask = DailyTask(
        type = source.readString()!!,
        reward = BattleCurrency.CREATOR.createFromParcel(source),
        endTime = source.readString()!!,
        progressPercent = source.readInt(),
        accomplished = source.readInt() != 0,
        numberOfRepetition = source.readInt()
    )

    override fun newArray(size: Int): Array<DailyTask?> = arrayOfNulls(size)

}
