/*
 * Converts a battle reward, the data class that Gson fills from the listed JSON keys, to and from
 * an Android Parcel. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so any field that is added, removed
 * or reordered must be changed in both methods together. Nullable Int and list fields carry a
 * presence flag, while the one string and the required box rely on the Parcel's own handling. The
 * CREATOR field in the companion is what the platform uses to rebuild instances.
 */
package com.syvaza.android.remote.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteBattleReward(
    @SerializedName("virtualTokens") var virtualTokens: ArrayList<RemoteVirtualToken>?,
    @SerializedName("remainingDoubleReward") var remainingDoubleReward: Int?,
    @SerializedName("doubleRewardReset") var doubleRewardReset: String?,
    @SerializedName("rewardedBox") var rewardedBox: RemoteBox,
    @SerializedName("boxes") var boxes: ArrayList<RemoteBox>? = null,
    @SerializedName("trophies") var trophies: Int?,
    @SerializedName("activityId") var activityId: Int?
) : Parcelable {

    // Nullable values are written with a leading 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property to a local lets the null check smart-cast it, because a var
        // property could change between the check and its use.
        val virtualTokens = this.virtualTokens
        if (virtualTokens == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null list becomes flag, size, then one entry per element, so two tokens write
            // 1, 2, token, token, while a null list writes only 0.
            parcel.writeInt(virtualTokens.size)
            for (token in virtualTokens) {
                parcel.writeParcelable(token, flags)
            }
        }
        val remainingDoubleReward = this.remainingDoubleReward
        if (remainingDoubleReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingDoubleReward)
        }
        // No flag is needed here, because writeString records null itself and readString returns
        // it as null.
        parcel.writeString(doubleRewardReset)
        // rewardedBox is non-null, so it is written without a flag, and writeParcelable stores its
        // class name ahead of its fields.
        parcel.writeParcelable(rewardedBox, flags)
        val boxes = this.boxes
        if (boxes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(boxes.size)
            for (box in boxes) {
                parcel.writeParcelable(box, flags)
            }
        }
        val trophies = this.trophies
        if (trophies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trophies)
        }
        val activityId = this.activityId
        if (activityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityId)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RemoteBattleReward> {
        override fun createFromParcel(parcel: Parcel): RemoteBattleReward {
            val virtualTokens: ArrayList<RemoteVirtualToken>?
            if (parcel.readInt() == 0) {
                virtualTokens = null
            } else {
                val size = parcel.readInt()
                virtualTokens = ArrayList(size)
                for (i in 0 until size) {
                    // The !! throws if an entry reads back as null; entries come from a list of
                    // non-null elements, so each one should be present.
                    virtualTokens.add(parcel.readParcelable<RemoteVirtualToken>(RemoteBattleReward::class.java.classLoader)!!)
                }
            }
            // The flag is read first, and a second int is read only when the flag is non-zero.
            val remainingDoubleReward = if (parcel.readInt() == 0) null else parcel.readInt()
            val doubleRewardReset = parcel.readString()
            val rewardedBox = parcel.readParcelable<RemoteBox>(RemoteBattleReward::class.java.classLoader)!!
            val boxes: ArrayList<RemoteBox>?
            if (parcel.readInt() == 0) {
                boxes = null
            } else {
                val size = parcel.readInt()
                boxes = ArrayList(size)
                for (i in 0 until size) {
                    boxes.add(parcel.readParcelable<RemoteBox>(RemoteBattleReward::class.java.classLoader)!!)
                }
            }
            val trophies = if (parcel.readInt() == 0) null else parcel.readInt()
            val activityId = if (parcel.readInt() == 0) null else parcel.readInt()
            return RemoteBattleReward(
                virtualTokens,
                remainingDoubleReward,
                doubleRewardReset,
                rewardedBox,
                boxes,
                trophies,
                activityId
            )
        }

        override fun newArray(size: Int): Array<RemoteBattleReward?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteBattleReward> = Creator()
    }
}
