/*
 * One wallet with its kind, chain, address, main balance and list of per-token balances, carried
 * between components as a Parcelable. Ticker lookups search tokenBalance; getAmount also falls
 * back to the main balance. getAllBalances builds an ordered display list led by the
 * default-ticker balance. The companion stores the user's selected currency in RemotePrefs under
 * one of three keys, chosen by whether there is no wallet, an internal one, or any other kind.
 */
package com.syvaza.arc8.android.app.model.wallet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.cache.RemotePrefs
import config.AppConfig
import com.syvaza.arc8.android.app.model.currency.Token

class Wallet(
    var id: Int,
    var isActive: Boolean,
    var walletProvider: String,
    var walletType: String,
    var chainType: String,
    var address: String,
    var balance: Balance,
    var tokenBalance: ArrayList<Balance>,
    var balanceUpdateTimestamp: String?
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel writes them. isActive travels as an int, where
     * any non-zero value means true. balanceUpdateTimestamp is read without !!, so a null value
     * survives the round trip; the other strings throw if null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Balance.CREATOR.createFromParcel(parcel),
        arrayListOf<Balance>().apply {
            // The count written just before the entries drives the loop, and each Balance consumes
            // only its own data.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Balance.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(walletProvider)
        parcel.writeString(walletType)
        parcel.writeString(chainType)
        parcel.writeString(address)
        balance.writeToParcel(parcel, flags)
        parcel.writeInt(tokenBalance.size)
        tokenBalance.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(balanceUpdateTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The first tokenBalance entry with a matching ticker wins, then the main balance is checked.
     * A ticker found in neither returns 0.0, so a missing token looks the same as an empty one.
     */
    fun getAmount(tokenName: String): Double {
        for (token in tokenBalance) {
            if (TextUtils.equals(token.token.ticker, tokenName)) {
                return token.getBalance()
            }
        }
        if (balance.token.ticker == tokenName) return balance.getBalance()
        return 0.0
    }

    /**
     * A walletType that is neither "external" nor "internal" makes both flags false. The companion
     * methods then treat that wallet like an external one.
     */
    val isExternal: Boolean get() = TextUtils.equals(walletType, "external")

    val isInternal: Boolean get() = TextUtils.equals(walletType, "internal")

    /**
     * Unlike getAmount, this never checks the main balance, so it returns null when no
     * tokenBalance entry matches.
     */
    fun getBalance(tokenName: String): Balance? {
        for (token in tokenBalance) {
            if (TextUtils.equals(token.token.ticker, tokenName)) {
                return token
            }
        }
        return null
    }

    /**
     * Returns true only when some entry with a non-default ticker has a positive balance; an empty
     * list gives false.
     */
    fun hasMoreCurrency(): Boolean {
        for (token in tokenBalance) {
            if (!TextUtils.equals(token.token.ticker, AppConfig.getDefaultTicker()) && token.getBalance() > 0.0) return true
        }
        return false
    }

    /**
     * The order is: default-ticker entry or placeholder, then the main balance (added without any
     * check), then positive non-default tokens. For example, tokenBalance [default 5.0, X 2.0, Y
     * 0.0] gives [default, balance, X].
     */
    fun getAllBalances(): ArrayList<Balance> {
        val allBalances = ArrayList<Balance>()
        // A placeholder built from Token.createSyvazaToken() fills the first slot when tokenBalance has
        // no default-ticker entry.
        allBalances.add(getBalance(AppConfig.getDefaultTicker()) ?: Balance(Token.createSyvazaToken(), "00"))
        allBalances.add(balance)
        tokenBalance.forEach {
            if (!TextUtils.equals(it.token.ticker, AppConfig.getDefaultTicker()) && it.getBalance() > 0.0) {
                allBalances.add(it)
            }
        }
        return allBalances
    }

    companion object {

        /**
         * These strings are persisted RemotePrefs keys, so renaming one loses the selections
         * already saved under it.
         */
        private val CONST_ARC8_PAY = "arc8PaySelectedCurrency"

        private val CONST_INTERNAL = "internalSelectedCurrency"

        private val CONST_EXTERNAL = "externalSelectedCurrency"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Wallet> {
            override fun createFromParcel(parcel: Parcel): Wallet {
                return Wallet(parcel)
            }

            override fun newArray(size: Int): Array<Wallet?> {
                return arrayOfNulls(size)
            }
        }

        // The selected currency is stored per wallet kind; no wallet means ARC8 Pay.
        fun getSelectedCurrency(wallet: Wallet?, context: Context): String {
            return when {
                // Elvis covers a null return from RemotePrefs.getString, so the result is never
                // null and falls back to the default ticker.
                wallet == null -> RemotePrefs.getString(context, getArc8PayKey(), AppConfig.getDefaultTicker()) ?: AppConfig.getDefaultTicker()
                wallet.isInternal -> RemotePrefs.getString(context, getInternalKey(), AppConfig.getDefaultTicker()) ?: AppConfig.getDefaultTicker()
                else -> RemotePrefs.getString(context, getExternalKey(), AppConfig.getDefaultTicker()) ?: AppConfig.getDefaultTicker()
            }
        }

        /**
         * The value is stored as given, without checking that it names a ticker the wallet holds.
         */
        fun setSelectedCurrency(wallet: Wallet?, context: Context, selectedCurrency: String) {
            when {
                wallet == null -> RemotePrefs.putString(context, getArc8PayKey(), selectedCurrency)
                wallet.isInternal -> RemotePrefs.putString(context, getInternalKey(), selectedCurrency)
                else -> RemotePrefs.putString(context, getExternalKey(), selectedCurrency)
            }
        }

        /**
         * These getters expose the private key names so code outside the companion can read or
         * clear the same preferences.
         */
        fun getArc8PayKey(): String {
            return CONST_ARC8_PAY
        }

        fun getExternalKey(): String {
            return CONST_EXTERNAL
        }

        fun getInternalKey(): String {
            return CONST_INTERNAL
        }

    }
}
