/*
 * Models one mining session's token-cent balance and works out how much has been mined so far.
 * Accrual runs linearly from miningStart and is capped at tokenCentsMinedEnd. Parceling writes the
 * seven constructor values in a fixed order, and MiningInfoCreator reads them back in that same
 * order.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable
import app.image.DateUtils
import app.util.AppUtils
import kotlin.math.min

data class MiningInfo(
    private val tokenCentsMinedBegin: Int,
    val tokenCentsMinedEnd: Int,
    val miningStart: String,
    val miningEnd: String,
    val miningRateTokenCentsPerDay: Int,
    val tierMiningRateTokenCentsPerDay: Int,
    val teamMiningRateTokenCentsPerDay: Int
) : Parcelable {

    /**
     * Projects a full day's accrual from the begin balance and the daily rate; it does not read
     * tokenCentsMinedEnd.
     */
    val tokenCentsMinedAtEndFloat: Float
        get() = (tokenCentsMinedBegin + miningRateTokenCentsPerDay).toFloat()

    val tokenCentsMinedFloat: Float
        get() {
            // Negating getRemainingMillis(miningStart) gives the milliseconds elapsed since the
            // start; only the 24-hour upper cap bounds it, with no lower bound.
            val milli = DateUtils.getRemainingMillis(miningStart) * -1
            // milliseconds to hours, capped at one day
            val hours = min(milli / 3.6E6F, 24f)
            val tokenCentsPerHour = miningRateTokenCentsPerDay / 24F
            // Example: 240 cents per day is 10 per hour, so 6 hours (2.16E7 ms) adds 60 to the
            // begin balance.
            val tokenCentsSince = tokenCentsMinedBegin + hours * tokenCentsPerHour

            return min(tokenCentsSince, tokenCentsMinedEnd.toFloat())
        }

    val tokenCentsMined: String
        get() = AppUtils.formatWalletNumber(tokenCentsMinedFloat)

    /**
     * Elapsed time as a percentage of getTimeDifference(miningEnd, miningStart); half the span
     * elapsed gives 50, and the result is not clamped.
     */
    val timeProgress: Float
        get() = (100F / DateUtils.getTimeDifference(miningEnd, miningStart) * (DateUtils.getRemainingMillis(miningStart) * -1))

    val actualTokenCentsMined: String
        get() = AppUtils.formatWalletNumber(tokenCentsMinedFloat)

    val tokenCentsMinedInt: Int
        get() {
            val milli = DateUtils.getRemainingMillis(miningStart) * -1
            // milliseconds to hours, capped at one day
            val hours = min(milli / 3.6E6F, 24f)
            val tokenCentsPerHour = miningRateTokenCentsPerDay / 24F

            // The accrued amount is truncated before it is added, so 5.7 cents adds 5.
            return min(tokenCentsMinedBegin + (hours * tokenCentsPerHour).toInt(), tokenCentsMinedEnd)
        }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(tokenCentsMinedBegin)
        writeInt(tokenCentsMinedEnd)
        writeString(miningStart)
        writeString(miningEnd)
        writeInt(miningRateTokenCentsPerDay)
        writeInt(tierMiningRateTokenCentsPerDay)
        writeInt(teamMiningRateTokenCentsPerDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiningInfo> = MiningInfoCreator()
    }

}
