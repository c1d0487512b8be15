/*
 * Holds a streak reward's win and trophies counts and makes them Parcelable by writing both as
 * ints.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable

class StreakReward(var win: Int, var trophies: Int): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(win)
        parcel.writeInt(trophies)
    }

    companion object CREATOR : Parcelable.Creator<StreakReward> {

        override fun createFromParcel(parcel: Parcel): StreakReward {
            // Values are read in the order writeToParcel wrote them, win then trophies; swapping
            // either side would exchange the two counts.
            return StreakReward(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<StreakReward?> {
            return arrayOfNulls(size)
        }

    }

}
