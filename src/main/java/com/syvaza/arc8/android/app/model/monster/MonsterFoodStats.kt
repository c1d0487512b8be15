/*
 * Holds four per-rarity counts and carries them through an Android Parcel. writeToParcel writes
 * common, uncommon, rare and legendary as ints, and the creator reads them back in that same
 * order, so the two must change together.
 */
package com.syvaza.arc8.android.app.model.monster

import android.os.Parcel
import android.os.Parcelable

data class MonsterFoodStats(
    var common: Int, var uncommon: Int, var rare: Int, var legendary: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(common)
        out.writeInt(uncommon)
        out.writeInt(rare)
        out.writeInt(legendary)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MonsterFoodStats> = MonsterFoodStatsCreator()
    }


    class MonsterFoodStatsCreator : Parcelable.Creator<MonsterFoodStats> {
        override fun createFromParcel(parcel: Parcel): MonsterFoodStats {
            // Named arguments are evaluated in the order written, so the reads run from common to
            // legendary, matching writeToParcel.
            return MonsterFoodStats(
                common = parcel.readInt(),
                uncommon = parcel.readInt(),
                rare = parcel.readInt(),
                legendary = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonsterFoodStats?> = arrayOfNulls(size)
    }
}
