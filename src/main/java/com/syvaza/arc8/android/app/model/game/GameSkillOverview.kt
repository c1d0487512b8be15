/*
 * Bundles a Game with its ranking score, badge and level for parcelling; the game is written first
 * by its own writeToParcel, followed by the score, badge and level.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class GameSkillOverview(
    val game: Game,
    val rankingScore: Int,
    val badge: String,
    val level: Int
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        game.writeToParcel(dest, flags)
        dest.writeInt(rankingScore)
        dest.writeString(badge)
        dest.writeInt(level)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<GameSkillOverview> = GameSkillOverviewCreator()
    }

    private class GameSkillOverviewCreator: Parcelable.Creator<GameSkillOverview> {

        override fun createFromParcel(source: Parcel): GameSkillOverview {
            // Game.CREATOR reads first, so the following int, string and int line up only if it
            // consumes exactly what the game wrote; a null badge fails the assertion and throws.
            return GameSkillOverview(
                game = Game.CREATOR.createFromParcel(source),
                rankingScore = source.readInt(),
                badge = source.readString()!!,
                level = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameSkillOverview?> {
            return arrayOfNulls(size)
        }

    }
}
