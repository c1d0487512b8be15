/*
 * Carries the server, auth token and room id for a multiplayer battle. Gson fills it from JSON
 * keys of the same names, and it moves between Android components as a Parcelable. The private
 * parcel constructor reads the three strings back in the order writeToParcel writes them, and
 * CREATOR sends unparceling to that constructor.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BattleMultiplayerSyvazaJS(
    @SerializedName( value = "server")
    val server: String,
    @SerializedName( value = "authToken")
    val authToken: String,
    @SerializedName( value = "roomId")
    val roomId: String
): Parcelable {

    //Mark: - Parcelable
    private constructor(parcel: Parcel) : this(
        server = parcel.readString() as String,
        authToken = parcel.readString() as String,
        roomId = parcel.readString() as String
    )

    override fun describeContents(): Int =
        0

    /**
     * The order server, authToken, roomId must match the parcel constructor, which reads each
     * value by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.server)
        parcel.writeString(this.authToken)
        parcel.writeString(this.roomId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleMultiplayerSyvazaJS> = object :
            Parcelable.Creator<BattleMultiplayerSyvazaJS> {
            override fun createFromParcel(parcel: Parcel): BattleMultiplayerSyvazaJS =
                BattleMultiplayerSyvazaJS(parcel)

            override fun newArray(size: Int): Array<BattleMultiplayerSyvazaJS?> = arrayOfNulls(size)
        }
    }
}
