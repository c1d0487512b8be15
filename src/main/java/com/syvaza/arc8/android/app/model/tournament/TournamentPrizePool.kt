/*
 * Holds a tournament prize pool that is either a fixed Currency amount, a dynamic pool, or
 * neither. It exposes the value, currency text and icon of whichever pool is set. type decides
 * which pool the getters read, and its null checks are what make their !! assertions hold. Each
 * pool is written to the parcel behind a 0/1 presence flag, fixed first, and PrizePoolCreator
 * reads them back in the same order.
 */
package com.syvaza.arc8.android.app.model.tournament

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.DynamicPrizePool
import kotlinx.parcelize.parcelableCreator

class TournamentPrizePool(
        var fixedPrizePool: Currency?,
        var dynamicPrizePool: DynamicPrizePool?
) : Parcelable {

    enum class PrizePoolType {
        FIXED,
        DYNAMIC,
        NOTHING
    }

    val type: PrizePoolType
    get() {
        return when {
            // The fixed pool is checked first, so when both pools are set the dynamic one is
            // ignored by every getter.
            fixedPrizePool != null -> PrizePoolType.FIXED
            dynamicPrizePool != null -> PrizePoolType.DYNAMIC
            else -> PrizePoolType.NOTHING
        }
    }

    val prizePool: Currency
        get() {
            return when(type) {
                PrizePoolType.FIXED -> fixedPrizePool!!
                PrizePoolType.DYNAMIC -> dynamicPrizePool!!.prizePoolCurrency
                // With neither pool set this yields Currency.empty() instead of null.
                PrizePoolType.NOTHING -> Currency.empty()
            }
        }

    val value: String
        get() {
            return when(type) {
                PrizePoolType.FIXED -> fixedPrizePool!!.getValue()
                PrizePoolType.DYNAMIC -> dynamicPrizePool!!.rewardValue
                // An empty prize pool gives an empty string, and Tournament.rewardCurrency passes
                // that through.
                PrizePoolType.NOTHING -> ""
            }
        }

    val valueWithCurrency: String
        get() {
            return when(type) {
                PrizePoolType.FIXED -> fixedPrizePool!!.getValueWithCurrency()
                PrizePoolType.DYNAMIC -> dynamicPrizePool!!.rewardValueWithCurrency
                PrizePoolType.NOTHING -> ""
            }
        }

    val rewardIconRes: Any
        get() {
            return when(type) {
                PrizePoolType.FIXED -> fixedPrizePool!!.iconRes
                PrizePoolType.DYNAMIC -> dynamicPrizePool!!.rewardIconRes
                // An empty prize pool gives 0 here, while the other branches return the pool's own
                // icon value.
                PrizePoolType.NOTHING -> 0
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(fixedPrizePool == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The safe call only satisfies the compiler for the mutable property; the null check
            // above already decides this branch.
            fixedPrizePool?.writeToParcel(out, flags)
        }
        if(dynamicPrizePool == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dynamicPrizePool?.writeToParcel(out, flags)
        }
    }

    class PrizePoolCreator: Parcelable.Creator<TournamentPrizePool> {
        override fun createFromParcel(parcel: Parcel): TournamentPrizePool {
            // Each flag is read just before its pool, fixed then dynamic, matching the write
            // order.
            val fixedPool = if(parcel.readInt() == 0) null else parcelableCreator<Currency>().createFromParcel(parcel)
            val dynamicPool = if(parcel.readInt() == 0) null else parcelableCreator<DynamicPrizePool>().createFromParcel(parcel)
            return TournamentPrizePool(fixedPool, dynamicPool)
        }

        override fun newArray(size: Int): Array<TournamentPrizePool?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentPrizePool> = PrizePoolCreator()
    }



}
