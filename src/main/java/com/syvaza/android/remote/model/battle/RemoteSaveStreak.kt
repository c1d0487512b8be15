/*
 * Holds the price and rewards for saving a streak. Gson fills it from the JSON keys, and Android
 * passes it between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * use the same field order: price type, optional token, box count then each box, streak, trophies.
 * Changing the order on one side only garbles every field read after it.
 */
package com.syvaza.android.remote.model.battle

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.common.RemoteStreak
import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteSaveStreak(
    @SerializedName("priceType")
    var priceType: String,
    @SerializedName("virtualToken")
    var virtualToken: RemoteVirtualToken? = null,
    @SerializedName("boxes")
    var boxes: ArrayList<RemoteBox> = arrayListOf(),
    @SerializedName("streak")
    var streak: RemoteStreak,
    @SerializedName("trophies")
    var trophies: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(priceType)
            writeParcelable(virtualToken, flags)
            // The count goes first so that createFromParcel knows how many boxes to read back. For
            // example, two boxes write 2 followed by two parcelables.
            writeInt(boxes.size)
            boxes.forEach {
                writeParcelable(it, flags)
            }
            writeParcelable(streak, flags)
            writeInt(trophies)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteSaveStreak> {
        override fun createFromParcel(parcel: Parcel): RemoteSaveStreak {
            val priceType = parcel.readString()
            val virtualToken = parcel.readParcelable<RemoteVirtualToken>(
                RemoteSaveStreak::class.java.classLoader
            )
            val boxesCount = parcel.readInt()
            val boxes = arrayListOf<RemoteBox>()
            for (i in 0 until boxesCount) {
                // Each box read back is asserted non-null, so a null entry in the written list
                // makes reading throw.
                boxes.add(parcel.readParcelable<RemoteBox>(RemoteSaveStreak::class.java.classLoader)!!)
            }
            val streak = parcel.readParcelable<RemoteStreak>(
                RemoteSaveStreak::class.java.classLoader
            )
            val trophies = parcel.readInt()
            // The assertions throw NullPointerException if priceType or streak come back null.
            // virtualToken may stay null.
            return RemoteSaveStreak(
                priceType!!,
                virtualToken,
                boxes,
                streak!!,
                trophies
            )
        }

        override fun newArray(size: Int): Array<RemoteSaveStreak?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSaveStreak> = Creator()
    }
}
