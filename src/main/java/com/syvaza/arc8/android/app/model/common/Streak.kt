/*
 * Records a streak's id, win count, closed flag and start and end timestamp strings as a
 * Parcelable, written and read field by field in one fixed order.
 */
package com.syvaza.arc8.android.app.model.common

import android.os.Parcel
import android.os.Parcelable

data class Streak(var id: Int, var wins: Int,
                  var closed: Boolean, var startTimestamp: String, var endTimestamp: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(wins)
        // The parcel stores the flag as an int, 1 for true and 0 for false.
        out.writeInt(if(closed) 1 else 0)
        out.writeString(startTimestamp)
        out.writeString(endTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Streak> = StreakCreator()
    }

    class StreakCreator : Parcelable.Creator<Streak> {
        override fun createFromParcel(parcel: Parcel): Streak {
            // Any nonzero int reads back as closed, and both timestamps must be non-null.
            return Streak(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Streak?> {
            return arrayOfNulls(size)
        }
    }


}
