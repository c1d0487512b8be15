/*
 * Pairs a token with a balance held as a string of integer base units, and turns it into a decimal
 * amount using the token's decimalDigits. It is Parcelable, with the token written first and then
 * the string.
 */
package com.syvaza.arc8.android.app.model.wallet

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Token

data class Balance(var token: Token, private var balance: String): Parcelable {

    constructor(parcel: Parcel) : this(
        Token.CREATOR.createFromParcel(parcel),
        parcel.readString()!!) {
    }

    /**
     * Left-pads the stored string with zeros until it has at least decimalDigits characters. The
     * last decimalDigits characters become the fraction. For example, "12345" with 2 gives 123.45,
     * and "5" with 3 becomes "005", then ".005", which is 0.005. The padding stays in the field,
     * so a later writeToParcel writes the padded string.
     */
    fun getBalance(): Double {
        if (balance == "0") {
            return 0.0
        }
        while (balance.length < token.decimalDigits) {
            balance = "0$balance"
        }

        val decimal = token.decimalDigits
        val integer = balance.substring(0, balance.length - decimal)
        val decimals = balance.substring(balance.length - decimal, balance.length)
        val tokenAmount = "$integer.$decimals"

        return tokenAmount.toDouble()
    }

    fun getIcon(): String {
        return token.image
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        token.writeToParcel(parcel, flags)
        parcel.writeString(balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance {
            return Balance(parcel)
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }
}
