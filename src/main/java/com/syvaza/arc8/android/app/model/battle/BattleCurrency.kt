/*
 * Holds an amount in up to four nullable units (credit, cash, token cents and xp) and turns it
 * into display text, an icon, affordability checks and a sum. The display getters each pick a
 * single unit by a fixed priority, so an amount with several units set shows only the first
 * positive one. Parcel writing and the creator share one presence-flag-then-value layout and field
 * order, so they must change together.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.response.user.Assets
import com.syvaza.android.remote.response.user.RemoteAssets
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class BattleCurrency(
        var creditCents: Int?,
        var cashUsdCents: Int?,
        var virtualTokenCents: Int?,
        var xp: Int?
) : Parcelable {

    /**
     * Priority here is cash, then token, then credit, unlike the text getters, which check credit
     * first. For example, creditCents 500 with cashUsdCents 200 gives the cash icon but credit
     * text; xp never selects an icon.
     */
    val iconRes: Int
        get() = when {
            (cashUsdCents ?: 0) > 0 -> R.drawable.ic_cash_shape
            (virtualTokenCents ?: 0) > 0 -> R.drawable.ic_token_shape
            (creditCents ?: 0) > 0 -> R.drawable.ic_credit_shape
            else -> R.drawable.ic_free
        }

    /**
     * Each !! runs only after its field tested above zero, so it cannot throw; all units null or
     * zero yields "-".
     */
    val value: String
        get() = when {
            (creditCents ?: 0) > 0 -> AppUtils.formatCredits(creditCents!!)
            (cashUsdCents ?: 0) > 0 -> AppUtils.formatCash(cashUsdCents!!)
            (virtualTokenCents ?: 0) > 0 -> AppUtils.formatTokens(virtualTokenCents!!)
            (xp ?: 0) > 0 -> xp.toString()
            else -> "-"
        }

    val valueWithCurrency: String
        get() = when {
            (creditCents ?: 0) > 0 -> AppUtils.formatCreditsWithCurrency(creditCents!!)
            (cashUsdCents ?: 0) > 0 -> AppUtils.formatCashWithCurrency(cashUsdCents!!)
            (virtualTokenCents ?: 0) > 0 -> AppUtils.formatTokensWithCurrency(virtualTokenCents!!)
            (xp ?: 0) > 0 -> xp.toString()
            else -> "-"
        }

    // A currency is only compared when both this and the assets have a value for it
    fun haveEnough(assets: Assets): Boolean {
        // Returns false only when a currency is set on both sides and the fee exceeds the balance.
        // For example, a cash fee of 500 against cash assets of 300 gives false, but null cash
        // assets skip that check and give true; xp is never compared.
        return !((cashUsdCents != null && assets.cashUsdCents != null && cashUsdCents!! > assets.cashUsdCents!!)
                || (virtualTokenCents != null && assets.virtualTokenCents != null && virtualTokenCents!! > assets.virtualTokenCents!!)
                || (creditCents != null && assets.creditCents != null && creditCents!! > assets.creditCents!!)
                )
    }

    /**
     * Against the user's token balance: only the token fee is compared, a cent being 10,000
     * micro-tokens (as MainActivityTabBar.showTokenDialog counts it).
     */
    fun haveEnough(assets: RemoteAssets): Boolean =
        haveEnough(Assets(virtualTokenCents = (assets.getVirtualGmeeMicroCents() / 10_000).toInt()))

    val isFree: Boolean
        get() = (creditCents == 0 || creditCents == null)
                && (cashUsdCents == 0 || cashUsdCents == null)
                && (virtualTokenCents == 0 || virtualTokenCents == null)


    /**
     * Credits are not counted, so a credit-only amount is neither paid nor free.
     */
    val isPaid: Boolean
        get() = (cashUsdCents ?: 0) > 0 || (virtualTokenCents ?: 0) > 0

    /**
     * Nulls on either side count as zero, so every field of the sum is non-null: (null,100,null,5)
     * + (200,null,null,null) gives (200,100,0,5).
     */
    operator fun plus(totalReward: BattleCurrency): BattleCurrency {
        return BattleCurrency(
                (creditCents ?: 0) + (totalReward.creditCents ?: 0),
                (cashUsdCents ?: 0) + (totalReward.cashUsdCents ?: 0),
                (virtualTokenCents ?: 0) + (totalReward.virtualTokenCents ?: 0),
                (xp ?: 0) + (totalReward.xp ?: 0)
        )
    }

    private class BattleCurrencyCreator : Parcelable.Creator<BattleCurrency> {
        /**
         * Arguments evaluate left to right, so each flag-then-value read pair lines up with
         * writeToParcel's order of credit, cash, token, xp.
         */
        override fun createFromParcel(p: Parcel): BattleCurrency {
            return BattleCurrency(
                    if (p.readInt() == 0) null else p.readInt(),
                    if (p.readInt() == 0) null else p.readInt(),
                    if (p.readInt() == 0) null else p.readInt(),
                    if (p.readInt() == 0) null else p.readInt()
            )
        }

        override fun newArray(size: Int): Array<BattleCurrency?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field writes a lone 0, and a set field writes 1 then its value, so a stored zero
     * stays distinct from null when read back.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        if (creditCents == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(creditCents ?: 0)
        }
        if (cashUsdCents == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(cashUsdCents ?: 0)
        }
        if (virtualTokenCents == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(virtualTokenCents ?: 0)
        }
        if (xp == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(xp ?: 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleCurrency> = BattleCurrencyCreator()
    }
}
