/*
 * Wraps a mutable game seed in a Parcelable whose parcel form is the single int written by
 * writeToParcel and read back by CREATOR.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class GameMetadata(
    var seed: Int,
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameMetadata> {
            override fun createFromParcel(parcel: Parcel): GameMetadata {
                return GameMetadata(parcel.readInt())
            }

            override fun newArray(size: Int): Array<GameMetadata?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A default instance has seed 0, and nothing in the type tells it apart from a real seed
         * of 0.
         */
        fun createDefault() : GameMetadata {
            return GameMetadata(0)
        }
    }
}
