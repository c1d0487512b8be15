/*
 * Parcels a referral code, optional mining info, team mining rates, a list of tiers and an end
 * date, and picks the caller's tier from that list. The optional and list fields are each preceded
 * by an int, a 0/1 presence flag or the element count, which the creator reads before deciding how
 * many nested objects to read.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

data class MiningData(
    var referralCode: String,
    var mining: MiningInfo?,
    var nextTeamMiningRateTokenCentsPerDay: Int, // NextTeamMiningRate
    var miningRatePercentagePerTeamMember: Int,
    var miningTiers: ArrayList<MiningTier> = arrayListOf(), // tiers
    var miningEndDate: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referralCode)
        // Writes 1 then the info, or 0 alone when mining is null; the creator uses this flag to
        // skip the nested read.
        mining?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeInt(nextTeamMiningRateTokenCentsPerDay)
        dest.writeInt(miningRatePercentagePerTeamMember)
        dest.writeInt(miningTiers.size)

        miningTiers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(miningEndDate)
    }

    /**
     * Returns the first tier whose active flag is set, falling back to the first tier; with an
     * empty list the fallback index 0 throws IndexOutOfBoundsException.
     */
    fun getMyTier(): MiningTier {
        miningTiers.forEach {
            if (it.active) {
                return it
            }
        }
        return miningTiers[0]
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MiningData> = MiningDataCreator()
    }

    private class MiningDataCreator: Parcelable.Creator<MiningData> {

        override fun createFromParcel(source: Parcel): MiningData {

            val referralCode = source.readString()!!
            val mining = if (source.readInt() == 0) {
                null
            } else MiningInfo.CREATOR.createFromParcel(source)
            val nextTeamMiningRateTokenCentsPerDay = source.readInt()
            val miningRatePercentagePerTeamMember = source.readInt()
            val miningTiersSize = source.readInt()
            val miningTiers = arrayListOf<MiningTier>()

            // Reads exactly the count written before the tiers, so a count of 3 reads three tiers
            // before the end date string.
            for (i in 0 until miningTiersSize) {
                val miningTier = MiningTier.CREATOR.createFromParcel(source)
                miningTiers.add(miningTier)
            }

            val miningEndDate = source.readString()!!

            return MiningData(
                referralCode = referralCode,
                mining = mining,
                nextTeamMiningRateTokenCentsPerDay = nextTeamMiningRateTokenCentsPerDay,
                miningRatePercentagePerTeamMember = miningRatePercentagePerTeamMember,
                miningTiers = miningTiers,
                miningEndDate = miningEndDate
            )
        }

        override fun newArray(size: Int): Array<MiningData?> {
            return arrayOfNulls(size)
        }

    }
}
