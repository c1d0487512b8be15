/*
 * Reads a ClaimBattle back from a Parcel in the order battle, status string, reward, matching
 * ClaimBattle.writeToParcel.
 */
package com.syvaza.arc8.android.app.model.battle

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

internal class ClaimBattleCreator : Parcelable.Creator<ClaimBattle> {

    /**
     * A null status string throws NullPointerException through the !! assertion.
     */
    override fun createFromParcel(source: Parcel): ClaimBattle = ClaimBattle(
        battle = parcelableCreator<Battle>().createFromParcel(source),
        myMatchStatus = source.readString()!!,
        reward = BattleCurrency.CREATOR.createFromParcel(source)
    )

    override fun newArray(size: Int): Array<ClaimBattle?> = arrayOfNulls(size)

}
