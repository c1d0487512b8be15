/*
 * Holds one reward tier, made of a rank, a count of top users and a Currency reward. It serializes
 * these as two ints followed by the Currency's own data, and CREATOR reads them back in that
 * order.
 */
package com.syvaza.arc8.android.app.model.lucky_event

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

data class LuckyEventReward(
    var rank: Int,
    var topCountOfRewardedUsers: Int,
    var reward: Currency
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeInt(topCountOfRewardedUsers)
        reward.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyEventReward> = LuckyEventRewardCreator()
    }

    class LuckyEventRewardCreator : Parcelable.Creator<LuckyEventReward> {
        /**
         * Arguments are evaluated left to right, so the first readInt fills rank and the second
         * fills topCountOfRewardedUsers, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): LuckyEventReward {
            return LuckyEventReward(
                parcel.readInt(),
                parcel.readInt(),
                parcelableCreator<Currency>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LuckyEventReward?> {
            return arrayOfNulls(size)
        }

    }
}
