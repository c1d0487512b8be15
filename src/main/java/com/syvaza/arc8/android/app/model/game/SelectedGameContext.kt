/*
 * Bundles a Game with a current and a maximum battery count and makes the bundle parcelable. The
 * Game's fields are written inline first and the two counts follow, so reading must restore the
 * Game before the ints. That only works if Game's own creator consumes exactly what
 * Game.writeToParcel produced.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

class SelectedGameContext : Parcelable {
    var game: Game
    var batteryCount: Int
    var maxBatteryCount: Int

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedGameContext> = SelectedGameContextCreator()
    }

    constructor(game: Game, batteryCount: Int, maxBatteryCount: Int) {
        this.game = game
        this.batteryCount = batteryCount
        this.maxBatteryCount = maxBatteryCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The game goes first with no marker or length, and its data sits directly in front of the
        // two counts.
        game.writeToParcel(dest, flags)
        dest.writeInt(batteryCount)
        dest.writeInt(maxBatteryCount)
    }

    class SelectedGameContextCreator : Parcelable.Creator<SelectedGameContext> {

        override fun createFromParcel(inParcel: Parcel): SelectedGameContext {
            // Kotlin evaluates arguments left to right, so the Game is read first, then
            // batteryCount, then maxBatteryCount, matching the write order.
            return SelectedGameContext(Game.CREATOR.createFromParcel(inParcel), inParcel.readInt(), inParcel.readInt())
        }

        override fun newArray(size: Int): Array<SelectedGameContext?> {
            return arrayOfNulls(size)
        }
    }
}
