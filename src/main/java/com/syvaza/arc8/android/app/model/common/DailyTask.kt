/*
 * Models one daily task with a type string, reward, end time, percentage progress, done flag and
 * repeat count, turns it into display text and writes it to a Parcel.
 */
package com.syvaza.arc8.android.app.model.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import kotlin.math.roundToInt

class DailyTask(

    var type: String,

    var reward: BattleCurrency,

    var endTime: String,

    var progressPercent: Int,

    var accomplished: Boolean,

    var numberOfRepetition: Int

) : Parcelable {

    /**
     * Picks a localized title by type, using the singular string when numberOfRepetition is 1 and
     * otherwise passing the count as a format argument; unknown types give an empty string.
     */
    fun getTitle(context: Context): String = when (type) {
        "battle_join" -> {
            if (numberOfRepetition == 1)
                context.getString(R.string.task_join_one_match)
            else
                context.getString(R.string.task_join_x_matches, numberOfRepetition)
        }
        "tournament_join" -> {
            if (numberOfRepetition == 1)
                context.getString(R.string.task_join_tournament)
            else
                context.getString(R.string.task_join_x_tournaments, numberOfRepetition)
        }
        "battle_win" -> {
            if (numberOfRepetition == 1)
                context.getString(R.string.task_win_one_match)
            else
                context.getString(R.string.task_win_x_matches, numberOfRepetition)
        }
        else -> ""
    }

    /**
     * Converts percent into completed repetitions: 50 percent of 3 gives 1.5, which roundToInt
     * turns into 2, shown as "2".
     */
    fun getProgressText(): String = (progressPercent.toFloat() / 100 * numberOfRepetition).roundToInt().toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            reward.writeToParcel(dest, flags)
            writeString(endTime)
            writeInt(progressPercent)
            // The flag is stored as 1 or 0 for DailyTaskCreator to read back with != 0.
            writeInt(if (accomplished) 1 else 0)
            writeInt(numberOfRepetition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyTask> = DailyTaskCreator()
    }

}
