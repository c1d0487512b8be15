/*
 * Describes one monster part, an int id plus four strings, written to the parcel in declaration
 * order; MonsterSyvazaJS writes and reads a list of these inline within its own parcel.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable

data class MonsterPartSyvazaJS(
    val partId: Int,
    val name: String,
    val partType: String,
    val fileModel: String,
    val fileTexturePath: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(partId)
        parcel.writeString(name)
        parcel.writeString(partType)
        parcel.writeString(fileModel)
        parcel.writeString(fileTexturePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, Kotlin exposes it as a static field of that
     * name, which is where Parcelable lookup and MonsterSyvazaJS find the creator.
     */
    companion object CREATOR : Parcelable.Creator<MonsterPartSyvazaJS> {
        override fun createFromParcel(parcel: Parcel): MonsterPartSyvazaJS {
            // Each readString()!! throws if the string read back is null, so a part can only be
            // rebuilt when all four strings were written non-null.
            return MonsterPartSyvazaJS(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MonsterPartSyvazaJS?> {
            return arrayOfNulls(size)
        }
    }
}
