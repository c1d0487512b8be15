/*
 * Carries one lucky event's details across Android Parcel boundaries: luck costs, user limits,
 * timestamps and a list of reward tiers. writeToParcel flattens the fields in a fixed sequence,
 * and LuckyEventCreator, exposed as CREATOR, reads them back in that same sequence, so the two
 * must always change together. Nested values are delegated, so SmallPartner, Currency and
 * LuckyEventReward each write and read their own stretch of the same stream.
 */
package com.syvaza.arc8.android.app.model.lucky_event

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

data class LuckyEvent(
    val id: Int = 0,
    val name: String,
    val description: String,
    val partner: SmallPartner?,
    val infoUrl: String,
    val backgroundImageUrl: String,
    val minimalLuckRequired: Currency,
    var currentUserLuckInDraw: Currency,
    val nextBoostLuckCost: Currency,
    val maxAllowedUsers: Int,
    val currentUserCount: Int,
    val startTimestamp: String,
    val endTimestamp: String,
    val drawTimestamp: String,
    val overallReward: Currency,
    val rewardSettings: ArrayList<LuckyEventReward>
) : Parcelable {

    /**
     * The write order is the wire format: createFromParcel reads by position with no tags, so
     * reordering, adding or removing one write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The nullable partner is preceded by a flag int, 0 for absent and 1 for present, which
        // the reader checks before calling SmallPartner.CREATOR.
        if (partner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        }
        parcel.writeString(infoUrl)
        parcel.writeString(backgroundImageUrl)
        minimalLuckRequired.writeToParcel(parcel, flags)
        currentUserLuckInDraw.writeToParcel(parcel, flags)
        nextBoostLuckCost.writeToParcel(parcel, flags)
        parcel.writeInt(maxAllowedUsers)
        parcel.writeInt(currentUserCount)
        parcel.writeString(startTimestamp)
        parcel.writeString(endTimestamp)
        parcel.writeString(drawTimestamp)
        overallReward.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many entries follow; for example, two tiers
        // write 2 and then two groups of rank, count and reward.
        parcel.writeInt(rewardSettings.size)
        rewardSettings.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyEvent> = LuckyEventCreator()
    }

    class LuckyEventCreator : Parcelable.Creator<LuckyEvent> {
        override fun createFromParcel(parcel: Parcel): LuckyEvent {
            val id = parcel.readInt()
            // The non-null assertions throw if a null string is read, because these properties are
            // non-nullable.
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val partner: SmallPartner? = if (parcel.readInt() == 0) {
                null
            } else {
                SmallPartner.CREATOR.createFromParcel(parcel)
            }
            val infoUrl = parcel.readString()!!
            val backgroundImageUrl = parcel.readString()!!
            // parcelableCreator fetches Currency's CREATOR, and each call consumes exactly what
            // one Currency.writeToParcel wrote.
            val minimalLuckRequired = parcelableCreator<Currency>().createFromParcel(parcel)
            val currentUserLuckInDraw = parcelableCreator<Currency>().createFromParcel(parcel)
            val nextBoostLuckCost = parcelableCreator<Currency>().createFromParcel(parcel)
            val maxAllowedUsers = parcel.readInt()
            val currentUserCount = parcel.readInt()
            val startTimestamp = parcel.readString()!!
            val endTimestamp = parcel.readString()!!
            val drawTimestamp = parcel.readString()!!
            val overallReward = parcelableCreator<Currency>().createFromParcel(parcel)
            val rewardSettingsSize = parcel.readInt()
            // An empty list was written as size 0, so the loop below reads nothing.
            val rewardSettings: ArrayList<LuckyEventReward> = ArrayList(rewardSettingsSize)
            for (i in 0 until rewardSettingsSize) {
                rewardSettings.add(LuckyEventReward.CREATOR.createFromParcel(parcel))
            }

            return LuckyEvent(
                id, name, description, partner, infoUrl, backgroundImageUrl, minimalLuckRequired, currentUserLuckInDraw, nextBoostLuckCost,
                maxAllowedUsers, currentUserCount, startTimestamp, endTimestamp, drawTimestamp, overallReward, rewardSettings
            )
        }

        override fun newArray(size: Int): Array<LuckyEvent?> {
            return arrayOfNulls(size)
        }
    }
}
