/*
 * Carries one season from the server, parsed by Gson through the SerializedName keys, and lets
 * Android pass it between components as a Parcelable. A Parcel is read in sequence and holds no
 * field names, so writeToParcel and createFromParcel must handle the fields in the same order. The
 * nested currency and stage objects write themselves inline into that same stream. The stage list
 * goes in as a count followed by each stage, and the nullable monsterBodyId as a flag followed by
 * its value.
 */
package com.syvaza.android.remote.model.season

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.google.gson.annotations.SerializedName

data class RemoteSeason(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("startTimestamp") val startTimestamp: String,
        @SerializedName("endTimestamp") val endTimestamp: String,
        @SerializedName("image") val image: String,
        @SerializedName("prizePool") val prizePool: RemoteCurrency,
        @SerializedName("currentStage") val currentStage: RemoteSeasonStage,
        @SerializedName("stages") val stages: ArrayList<RemoteSeasonStage>,
        @SerializedName("seasonOrder") val seasonOrder: Int,
        @SerializedName("monsterBodyId") val monsterBodyId: Int?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(startTimestamp)
        parcel.writeString(endTimestamp)
        parcel.writeString(image)
        prizePool.writeToParcel(parcel, flags)
        currentStage.writeToParcel(parcel, flags)
        // The count lets the reader know how many stage blocks follow. With two stages, the parcel
        // holds 2 and then both stages.
        parcel.writeInt(stages.size)
        for (stage in stages) {
            stage.writeToParcel(parcel, flags)
        }
        parcel.writeInt(seasonOrder)
        // Presence flag followed by the value when set
        if (monsterBodyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(monsterBodyId)
        }
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteSeason> {
        override fun createFromParcel(parcel: Parcel): RemoteSeason {
            val id = parcel.readInt()
            // The !! operator throws if this slot holds a null string. writeToParcel writes only
            // non-null strings in these four slots.
            val name = parcel.readString()!!
            val startTimestamp = parcel.readString()!!
            val endtimestamp = parcel.readString()!!
            val image = parcel.readString()!!
            val prizePool = RemoteCurrency.CREATOR.createFromParcel(parcel)
            val currentStage = RemoteSeasonStage.CREATOR.createFromParcel(parcel)
            val stagesSize = parcel.readInt()
            val stages = ArrayList<RemoteSeasonStage>(stagesSize)
            for (i in 0 until stagesSize) {
                stages.add(RemoteSeasonStage.CREATOR.createFromParcel(parcel))
            }
            val seasonOrder = parcel.readInt()
            // The first readInt in the condition consumes the presence flag, and the second
            // readInt runs only when the flag is not zero. An id of 7 was written as 1 then 7, so
            // it reads back as 7. A null was written as a single 0, so nothing more is read.
            val monsterBodyId = if (parcel.readInt() == 0) null else parcel.readInt()
            return RemoteSeason(id, name, startTimestamp, endtimestamp, image, prizePool, currentStage, stages, seasonOrder, monsterBodyId)
        }

        /**
         * Returns an array of the given size filled with nulls, which Android uses when it
         * unparcels arrays of seasons.
         */
        override fun newArray(size: Int): Array<RemoteSeason?> {
            return arrayOfNulls(size)
        }
    }

}
