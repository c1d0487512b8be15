/*
 * Holds the landscape flag and the pause score penalty as a Parcelable, written as two ints in
 * declaration order, with the boolean stored as 1 or 0.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class Metadata(
    val isLandscape: Boolean,
    val pauseScorePenalization: Int,
    ): Parcelable {

    // Not part of equals/hashCode/copy and not written to the parcel
    var gameAlreadyPlayed: Boolean = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLandscape) 1 else 0)
        parcel.writeInt(pauseScorePenalization)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            // A rebuilt instance gets gameAlreadyPlayed = true from its initializer, whatever the
            // sender held, because only the two constructor values are in the parcel.
            override fun createFromParcel(parcel: Parcel): Metadata {
                return Metadata(parcel.readInt() != 0, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The default is not landscape, with a penalty of 0.
         */
        fun createDefault() : Metadata {
            return Metadata(false, 0)
        }
    }
}
