/*
 * Describes one battle option: an entry fee and reward as BattleCurrency amounts, a type that
 * chooses which currency unit the getters read, and opponent and player-count data. The text and
 * amount getters switch on type. Parcel writing and BattleModeCreator share one field order.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.BattleMode.Type.*
import app.util.AppUtils

class BattleMode(
    var entryFeeTier: Int,
    var entryFee: BattleCurrency,
    var reward: BattleCurrency,
    var opponentReady: Boolean,
    var type: Type,
    var playerCountInLast24Hours: Int
) : Parcelable {

    /**
     * Requires entryFee to have the unit matching type set, since a null there throws from !!.
     * entryFeeAmount below returns that null instead of throwing.
     */
    val entryFeeText: String
        get() = when (type) {
            TOKEN -> AppUtils.formatTokens(entryFee.virtualTokenCents!!)
            CASH -> AppUtils.formatCash(entryFee.cashUsdCents!!)
            PRACTICE -> AppUtils.formatCredits(entryFee.creditCents!!)
        }

    /**
     * Any type other than TOKEN or CASH, which here means PRACTICE, gets the credit icon.
     */
    val iconRes: Int
        get() = when (type) {
            TOKEN -> R.drawable.ic_token_shape
            CASH -> R.drawable.ic_cash_shape
            else -> R.drawable.ic_credit_shape
        }

    /**
     * Carries the same non-null precondition as entryFeeText, applied to reward.
     */
    val rewardText: String
        get() = when (type) {
            TOKEN -> AppUtils.formatTokens(reward.virtualTokenCents!!)
            CASH -> AppUtils.formatCash(reward.cashUsdCents!!)
            PRACTICE -> AppUtils.formatCredits(reward.creditCents!!)
        }

    val rewardWithoutCurrencyText: String
        get() = when (type) {
            TOKEN -> AppUtils.formatCents(reward.virtualTokenCents!!)
            CASH -> AppUtils.formatCents(reward.cashUsdCents!!)
            PRACTICE -> AppUtils.formatCents(reward.creditCents!!)
        }

    val entryFeeAmount: Int?
        get() = when (type) {
            TOKEN -> entryFee.virtualTokenCents
            CASH -> entryFee.cashUsdCents
            PRACTICE -> entryFee.creditCents
        }

    val rewardAmount: Int?
        get() = when (type) {
            TOKEN -> reward.virtualTokenCents
            CASH -> reward.cashUsdCents
            PRACTICE -> reward.creditCents
        }

    val typeName: String
        get() = when (type) {
            TOKEN -> "token"
            CASH -> "cash"
            PRACTICE -> "practice"
        }

    enum class Type : Parcelable {
        PRACTICE,
        CASH,
        TOKEN;

        private class BattleModeTypeCreator : Parcelable.Creator<Type> {
            override fun createFromParcel(p: Parcel): Type {
                // Reads the constant name that writeToParcel stored. valueOf throws
                // IllegalArgumentException for an unknown name, so renaming a constant breaks
                // reading parcels written with the old name.
                return Type.valueOf(p.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = BattleModeTypeCreator()
        }
    }

    private class BattleModeCreator : Parcelable.Creator<BattleMode> {
        override fun createFromParcel(p: Parcel): BattleMode {
            // Reads in the exact order writeToParcel writes: tier, two nested BattleCurrency
            // blocks (fee, then reward), opponentReady as an int, the type name, then the player
            // count.
            return BattleMode(
                p.readInt(),
                BattleCurrency.CREATOR.createFromParcel(p),
                BattleCurrency.CREATOR.createFromParcel(p),
                p.readInt() != 0,
                Type.CREATOR.createFromParcel(p),
                p.readInt()
            )
        }

        override fun newArray(size: Int): Array<BattleMode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(entryFeeTier)
        entryFee.writeToParcel(p, flags)
        reward.writeToParcel(p, flags)
        // Stored as 1 or 0; the creator treats any nonzero value as true.
        p.writeInt(if (opponentReady) 1 else 0)
        type.writeToParcel(p, flags)
        p.writeInt(playerCountInLast24Hours)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleMode> = BattleModeCreator()
    }
}
