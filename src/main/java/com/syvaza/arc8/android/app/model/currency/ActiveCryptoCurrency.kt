/*
 * Holds one crypto currency's top-up and withdraw fees, minimum withdrawal amount and two
 * permission flags, and moves them across Android Parcels. writeToParcel writes the Token first,
 * then three longs, then two ints for the booleans, and CREATOR reads the same fields in the same
 * order, so any field that is added or reordered must change on both sides together.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable

data class ActiveCryptoCurrency(
    var token: Token,
    var topUpFeeMicroTokens: Long,
    var withdrawFeeMicroTokens: Long,
    var minimalWithdrawLimitMicroTokens: Long,
    var isTopUpAllowed: Boolean,
    var isWithdrawAllowed: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Token's own parcel layout is embedded inline here, so Token.CREATOR has to be the reader
        // at the same position.
        token.writeToParcel(out, flags)
        out.writeLong(topUpFeeMicroTokens)
        out.writeLong(withdrawFeeMicroTokens)
        out.writeLong(minimalWithdrawLimitMicroTokens)
        // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isTopUpAllowed) 1 else 0)
        out.writeInt(if (isWithdrawAllowed) 1 else 0)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveCryptoCurrency> =
            object : Parcelable.Creator<ActiveCryptoCurrency> {
                override fun createFromParcel(parcel: Parcel): ActiveCryptoCurrency {
                    return ActiveCryptoCurrency(
                        token = Token.CREATOR.createFromParcel(parcel),
                        topUpFeeMicroTokens = parcel.readLong(),
                        withdrawFeeMicroTokens = parcel.readLong(),
                        minimalWithdrawLimitMicroTokens = parcel.readLong(),
                        isTopUpAllowed = parcel.readInt() != 0,
                        isWithdrawAllowed = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ActiveCryptoCurrency?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
