/*
 * Describes a monster by season, step, stage, a list of parts and an optional body value, mapped
 * from JSON by Gson and passed around as a Parcelable. The parcel holds the scalars, then the part
 * count followed by each part's own fields, then the body as a presence flag with an optional
 * value. createFromParcel reads everything back in exactly that order.
 */
package com.syvaza.arc8.android.app.model.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MonsterSyvazaJS(
    @SerializedName("season") val season: Int,
    @SerializedName("step") val step: Int,
    @SerializedName("stage") val stage: String,
    @SerializedName("parts") val parts: ArrayList<MonsterPartSyvazaJS>,
    @SerializedName("body") val body: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(season)
        parcel.writeInt(step)
        parcel.writeString(stage)
        // The count comes first so the reader knows how many parts to rebuild; an empty list
        // writes just 0.
        parcel.writeInt(parts.size)
        parts.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The inner writeInt(1) runs while the outer argument is being evaluated, so a present
        // body is written as flag then value: body 7 gives 1, 7, while null gives a single 0.
        parcel.writeInt(body?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonsterSyvazaJS> {
        override fun createFromParcel(parcel: Parcel): MonsterSyvazaJS {
            return MonsterSyvazaJS(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.let {
                    val psize = it.readInt()
                    arrayListOf<MonsterPartSyvazaJS>().apply {
                        (0 until psize).map {
                            add(MonsterPartSyvazaJS.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonsterSyvazaJS?> {
            return arrayOfNulls(size)
        }
    }
}
