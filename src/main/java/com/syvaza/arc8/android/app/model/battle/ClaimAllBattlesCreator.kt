/*
 * Rebuilds a ClaimAllBattles by reading its fields in exactly the order
 * ClaimAllBattles.writeToParcel wrote them.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcel
import android.os.Parcelable

internal class ClaimAllBattlesCreator : Parcelable.Creator<ClaimAllBattles> {

    override fun createFromParcel(source: Parcel): ClaimAllBattles = ClaimAllBattles(
        battles = ArrayList<ClaimBattle>().also {
            // A zero count yields an empty list, and each entry reads its own bytes, so all
            // entries must be read before totalReward.
            val size = source.readInt()

            for (i in 0 until size)
                it.add(ClaimBattle.CREATOR.createFromParcel(source))
        },
        totalReward = BattleCurrency.CREATOR.createFromParcel(source),
        battlesCount = source.readInt(),
        wonBattlesCount = source.readInt()
    )

    override fun newArray(size: Int): Array<ClaimAllBattles?> = arrayOfNulls(size)

}
