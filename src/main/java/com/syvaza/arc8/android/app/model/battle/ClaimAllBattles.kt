/*
 * Holds a batch of claimable battles with their combined reward and counts, and flattens it into a
 * Parcel for the matching creator to rebuild.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable

data class ClaimAllBattles(

    var battles: ArrayList<ClaimBattle>,

    var totalReward: BattleCurrency,

    var battlesCount: Int,

    var wonBattlesCount: Int

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The list length goes first so the reader knows how many battle entries to read back
            // before reaching totalReward.
            writeInt(this@ClaimAllBattles.battles.size)

            battles.forEach {
                it.writeToParcel(dest, flags)
            }

            totalReward.writeToParcel(dest, flags)
            writeInt(battlesCount)
            writeInt(wonBattlesCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimAllBattles> = ClaimAllBattlesCreator()
    }

}
