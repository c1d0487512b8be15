/*
 * Wraps an optional list of virtual token balances, offers lookups by ticker and supports
 * Parcelable. Lookups fall back to a default when nothing matches, and the parcel form keeps a
 * null list distinct from an empty one.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable

data class Assets(val virtualTokens: ArrayList<VirtualToken>?) : Parcelable {

    val coins: VirtualToken
        get() = getToken("COIN")

    val gems: VirtualToken
        get() = getToken("GEM")

    val luck: VirtualToken
        get() = getToken("LUCK")

    /**
     * Returns the first entry whose currency ticker matches exactly; on a null list or no match it
     * returns a new VirtualToken built from Token.createWithTicker and 0, which is never added to
     * the list.
     */
    fun getToken(ticker: String): VirtualToken {
        virtualTokens?.forEach {
            if (it.currency.ticker == ticker) {
                return it
            }
        }
        return VirtualToken(Token.createWithTicker(ticker), 0)
    }

    /**
     * Returns the amountMicroTokens of the first GMEE entry, or 0 when the list is null or has no
     * such entry.
     */
    fun getVirtualGmeeMicroCents(): Long {
        virtualTokens?.let {
            return it.firstOrNull { vt ->
                vt.currency.ticker == "GMEE"
            }?.amountMicroTokens ?: 0
        }
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout is int 0 for null, otherwise 1, then the count, then each VirtualToken in list
        // order, which CREATOR reads back the same way.
        if (virtualTokens == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(virtualTokens.size)
            for (item in virtualTokens) {
                item.writeToParcel(out, flags)
            }
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Assets> = object : Parcelable.Creator<Assets> {
            override fun createFromParcel(parcel: Parcel): Assets {
                val virtualTokens = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<VirtualToken>(size).apply {
                        for (i in 0 until size) {
                            add(VirtualToken.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return Assets(virtualTokens)
            }

            override fun newArray(size: Int): Array<Assets?> {
                return arrayOfNulls(size)
            }
        }
    }
}
