/*
 * Holds one prize pool tier: an index, a player count, an entry fee, a reward and a number of
 * winners. Parcelling writes three ints and two Currency values in field order. The Currency
 * values are written with their own writeToParcel method and read back with the parcelize creator
 * for Currency, so the two must agree on the format.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.parcelize.parcelableCreator

data class DynamicPrizePoolTier(
    var tier: Int,
    var fromPlayers: Int,
    var entryFee: Currency,
    var prizePoolReward: Currency,
    var prizePoolWinners: Int) : Parcelable
{
    // Both currencies are non-null, so no presence flags are written before them, unlike the
    // optional values in BoxProbability.
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.let {
        it.writeInt(tier)
        it.writeInt(fromPlayers)
        entryFee.writeToParcel(it, flags)
        prizePoolReward.writeToParcel(it, flags)
        it.writeInt(prizePoolWinners)
    }
    
    override fun describeContents(): Int
    {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<DynamicPrizePoolTier>
    {
        override fun createFromParcel(parcel: Parcel): DynamicPrizePoolTier
        {
            // The reads follow the write order exactly: tier, fromPlayers, entryFee,
            // prizePoolReward, prizePoolWinners.
            return DynamicPrizePoolTier(
                parcel.readInt(),
                parcel.readInt(),
                parcelableCreator<Currency>().createFromParcel(parcel),
                parcelableCreator<Currency>().createFromParcel(parcel),
                parcel.readInt())
        }
        
        override fun newArray(size: Int): Array<DynamicPrizePoolTier?>
        {
            return arrayOfNulls(size)
        }
    }
}
