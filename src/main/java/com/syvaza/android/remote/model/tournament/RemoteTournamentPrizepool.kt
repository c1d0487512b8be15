/*
 * Carries a tournament's prize pool as parsed by Gson from JSON, and lets it pass between Android
 * components as a Parcelable. writeToParcel and createFromParcel must walk the fields in the same
 * order: tickets, xp, virtualTokens, type, dynamicPrizePoolTiers. Each nullable field is preceded
 * by an int flag, 0 for null and nonzero for present. Each list also carries its size before its
 * elements, so the reader knows how many to read back.
 */
package com.syvaza.android.remote.model.tournament

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteTournamentPrizepool(
    @SerializedName("tickets") var tickets: Int?,
    @SerializedName("xp") var xp: Int?,
    @SerializedName("virtualTokens") var virtualTokens: ArrayList<RemoteVirtualToken>?,
    @SerializedName("type") var type: String,
    @SerializedName("dynamicPrizePoolTiers") var dynamicPrizePoolTiers: ArrayList<RemoteDynamicPrizePoolTier>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoteTournamentPrizepool> {
        override fun createFromParcel(parcel: Parcel): RemoteTournamentPrizepool {
            // A leading 0 means null, and any other flag means the value follows, so tickets of 5
            // is read from the pair 1, 5.
            val tickets: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val xp: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val virtualTokens: ArrayList<RemoteVirtualToken>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The size written before the elements sets how many tokens are read, so a
                    // size of 0 gives an empty list rather than null.
                    val size = parcel.readInt()
                    ArrayList<RemoteVirtualToken>(size).apply {
                        for (i in 0 until size) {
                            this.add(RemoteVirtualToken.createFromParcel(parcel))
                        }
                    }
                }
            }
            // type is written without a presence flag, so a null string read here throws.
            val type: String = parcel.readString()!!
            val dynamicPrizePoolTiers: ArrayList<RemoteDynamicPrizePoolTier>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    ArrayList<RemoteDynamicPrizePoolTier>(size).apply {
                        for (i in 0 until size) {
                            this.add(RemoteDynamicPrizePoolTier.createFromParcel(parcel))
                        }
                    }
                }
            }
            return RemoteTournamentPrizepool(tickets, xp, virtualTokens, type, dynamicPrizePoolTiers)
        }

        override fun newArray(size: Int): Array<RemoteTournamentPrizepool?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only the 0 flag, which keeps the stream aligned with the when checks
        // in createFromParcel.
        this.tickets?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        this.xp?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        this.virtualTokens?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (token in it) {
                token.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(this.type)
        this.dynamicPrizePoolTiers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (tier in it) {
                tier.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }
}
