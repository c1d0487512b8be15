/*
 * Carries the values needed to start a game. Gson can fill it from JSON, and Android components
 * can pass it as a Parcelable. writeToParcel and CREATOR.createFromParcel must agree field for
 * field: primitives and strings go in declaration order, and an int presence flag comes before
 * each nullable nested object, 0 when it is absent and 1 when it is present.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameInitData(
    val seed: Int,
    val eventType: String,
    val config: String,
    val playTime: Int,
    val pauseScorePenalization: Int,
    val gameAlreadyPlayed: Boolean,
    @SerializedName("multiplayer") val multiplayer: BattleMultiplayerSyvazaJS?,
    @SerializedName("monster") val monster: MonsterSyvazaJS?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seed)
        parcel.writeString(eventType)
        parcel.writeString(config)
        parcel.writeInt(playTime)
        parcel.writeInt(pauseScorePenalization)
        // The boolean travels as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (gameAlreadyPlayed) 1 else 0)
        // The flag goes before the nested data so the reader knows whether to call the nested
        // CREATOR; a null multiplayer or monster takes up just one int 0.
        if (multiplayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            multiplayer.writeToParcel(parcel, flags)
        }
        if (monster == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            monster.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameInitData> {
            override fun createFromParcel(parcel: Parcel): GameInitData {
                // Kotlin evaluates constructor arguments left to right, so these reads use up the
                // parcel in the order writeToParcel wrote it; each readString()!! throws if the
                // string read back is null.
                return GameInitData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else BattleMultiplayerSyvazaJS.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) MonsterSyvazaJS.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<GameInitData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
