/*
 * Holds a ranking score, badge and level for parcelling, the same three values GameSkillOverview
 * carries without its game, written as int, string, int.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class SkillLevel(
    val rankingScore: Int,
    val badge: String,
    val level: Int
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rankingScore)
        dest.writeString(badge)
        dest.writeInt(level)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SkillLevel> = SkillLevelCreator()
    }

    private class SkillLevelCreator: Parcelable.Creator<SkillLevel> {

        override fun createFromParcel(source: Parcel): SkillLevel {
            // Reads back in write order; swapping the two int reads would silently exchange score
            // and level, and a null badge throws.
            return SkillLevel(
                rankingScore = source.readInt(),
                badge = source.readString()!!,
                level = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SkillLevel?> {
            return arrayOfNulls(size)
        }

    }
}
