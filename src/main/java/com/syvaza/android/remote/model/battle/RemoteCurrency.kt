/*
 * Holds four optional reward amounts that Gson fills from JSON, and can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, or every later field reads a shifted value.
 */
package com.syvaza.android.remote.model.battle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteCurrency(
    @SerializedName("creditCents")
    var creditCents: Int?,
    @SerializedName("cashUsdCents")
    var cashUsdCents: Int?,
    @SerializedName("virtualTokenCents")
    var virtualTokenCents: Int?,
    @SerializedName("xp")
    var xp: Int?
) : Parcelable {
    override fun describeContents() = 0

    // Each value is preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the order creditCents, cashUsdCents, virtualTokenCents, xp. For
        // example, creditCents 250 with the rest null writes the ints 1, 250, 0, 0, 0.
        creditCents?.let {
            dest.writeInt(0x1)
            dest.writeInt(it)
        } ?: dest.writeInt(0x0)
        cashUsdCents?.let {
            dest.writeInt(0x1)
            dest.writeInt(it)
        } ?: dest.writeInt(0x0)
        virtualTokenCents?.let {
            dest.writeInt(0x1)
            dest.writeInt(it)
        } ?: dest.writeInt(0x0)
        xp?.let {
            dest.writeInt(0x1)
            dest.writeInt(it)
        } ?: dest.writeInt(0x0)

    }

    companion object CREATOR : Parcelable.Creator<RemoteCurrency> {
        /**
         * Each argument reads a flag, then reads a value only when the flag is nonzero, so the
         * reads match the write order field by field.
         */
        override fun createFromParcel(parcel: Parcel) = RemoteCurrency(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<RemoteCurrency?>(size)
    }
}
