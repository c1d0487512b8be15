/*
 * Holds one mining tier's user threshold, token-cent pool and rates. Parceling writes them so that
 * MiningTierCreator can rebuild the tier in the same field order.
 */
package com.syvaza.arc8.android.app.model.mining

import android.os.Parcel
import android.os.Parcelable

data class MiningTier (
    val id: Int,
    val minUsers: Int,
    val tokenCentsPool: Int,
    val tokenCentsPoolRemaining: Int,
    val tokenCentsCapPerUser: Int,
    val baseRateTokenCentsPerDay: Int,
    val teamMemberRateTokenCentsPerDay: Int,
    val active: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeInt(minUsers)
        writeInt(tokenCentsPool)
        writeInt(tokenCentsPoolRemaining)
        writeInt(tokenCentsCapPerUser)
        writeInt(baseRateTokenCentsPerDay)
        writeInt(teamMemberRateTokenCentsPerDay)
        // active is written as an int, 1 for true and 0 for false; the creator reads any nonzero
        // value back as true.
        writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiningTier> = MiningTierCreator()
    }

}
