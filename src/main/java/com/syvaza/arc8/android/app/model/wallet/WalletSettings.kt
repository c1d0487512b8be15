/*
 * Holds a wallet's active crypto currencies and the appSimplexEnabled flag, answers per-ticker
 * top-up and withdrawal checks by scanning that list, and carries itself across a Parcel.
 * writeToParcel and WalletSettingsCreator must agree on field order: a count, then each currency
 * in its own parcel form, then the flag as an int.
 */
package com.syvaza.arc8.android.app.model.wallet

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.ActiveCryptoCurrency

data class WalletSettings(
    var activeCryptoCurrencies: ArrayList<ActiveCryptoCurrency>,
    var appSimplexEnabled: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletSettings> = WalletSettingsCreator()
    }

    /**
     * Returns the permission of the first entry whose token ticker matches exactly
     * (case-sensitive), so later duplicates are ignored; an unknown ticker or an empty list gives
     * false.
     */
    fun canTopUp(ticker: String): Boolean {
        for (cryptocurrency: ActiveCryptoCurrency in activeCryptoCurrencies) {
            if (cryptocurrency.token.ticker == ticker) return cryptocurrency.isTopUpAllowed
        }
        return false
    }

    /**
     * Same first-match scan as canTopUp, reading isWithdrawAllowed instead.
     */
    fun canWithdraw(ticker: String): Boolean {
        for (cryptocurrency: ActiveCryptoCurrency in activeCryptoCurrencies) {
            if (cryptocurrency.token.ticker == ticker) return cryptocurrency.isWithdrawAllowed
        }
        return false
    }

    override fun describeContents() = 0

    /**
     * Layout example: two currencies with the flag on write 2, entry, entry, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val activeCryptoCurrencies = activeCryptoCurrencies

        parcel.writeInt(activeCryptoCurrencies.size)
        for (cryptoCurrency in activeCryptoCurrencies) {
            cryptoCurrency.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (appSimplexEnabled) 1 else 0)
    }

    class WalletSettingsCreator : Parcelable.Creator<WalletSettings> {

        override fun createFromParcel(parcel: Parcel): WalletSettings {
            // The count is read first so exactly that many entries are consumed before the flag
            // int.
            val size = parcel.readInt()
            val currencies = ArrayList<ActiveCryptoCurrency>(size)
            for (index in 0 until size) {
                currencies.add(ActiveCryptoCurrency.CREATOR.createFromParcel(parcel))
            }
            val appSimplexEnabled: Boolean
            // Any nonzero int maps to true, matching the 1 or 0 written by writeToParcel.
            if (parcel.readInt() != 0) {
                appSimplexEnabled = true
            } else {
                appSimplexEnabled = false
            }
            return WalletSettings(currencies, appSimplexEnabled)

        }

        override fun newArray(size: Int): Array<WalletSettings?> = arrayOfNulls(size)
    }
}
