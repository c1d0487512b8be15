/*
 * Carries a battle's outcome: optional virtual tokens, double-reward data, the rewarded box, a
 * list of boxes, trophies and an activity id, with Parcelable support. Each nullable Int or list
 * is written behind an int flag (0 for null, otherwise 1 and then the value), lists are written as
 * a count followed by each element's own parcel form, and createFromParcel reads everything back
 * in exactly the write order. Box and VirtualToken are nested through their own writeToParcel and
 * CREATOR, so any change to their layouts shifts every field after them.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable

class BattleReward(
    var virtualTokens: ArrayList<VirtualToken>?,
    var remainingDoubleReward: Int?,
    var doubleRewardReset: String?,
    var rewardedBox: Box,
    var boxes: ArrayList<Box>,
    var trophies: Int?,
    var activityId: Int?
) : Parcelable {

    /**
     * Sorts boxes in place by ascending tier and returns that same list, so anyone holding boxes
     * sees the new order; the sort is stable, so boxes with equal tiers keep their earlier
     * relative order.
     */
    fun getSortedBoxes(): ArrayList<Box> {
        boxes.sortWith(BoxTierComparator())
        return boxes
    }

    override fun describeContents(): Int {
        return 0
    }

    private class BoxTierComparator : Comparator<Box> {

        /**
         * compareValues puts the lower tier first; for example, tiers 3, 1, 2 end up as 1, 2, 3.
         */
        override fun compare(o1: Box, o2: Box): Int = compareValues(o1.tier, o2.tier)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        virtualTokens.let { virtualTokens ->
            if (virtualTokens == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(virtualTokens.size)
                for (item in virtualTokens) {
                    item.writeToParcel(out, flags)
                }
            }
        }
        remainingDoubleReward.let { remainingDoubleReward ->
            if (remainingDoubleReward == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(remainingDoubleReward)
            }
        }
        // writeString accepts null and readString returns it as null, so this field needs no
        // presence flag.
        out.writeString(doubleRewardReset)
        rewardedBox.writeToParcel(out, flags)
        // Unlike virtualTokens, boxes is non-null, so only its size is written, with no presence
        // flag.
        out.writeInt(boxes.size)
        for (box in boxes) {
            box.writeToParcel(out, flags)
        }
        trophies.let { trophies ->
            if (trophies == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(trophies)
            }
        }
        activityId.let { activityId ->
            if (activityId == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(activityId)
            }
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleReward> = object : Parcelable.Creator<BattleReward> {
            override fun createFromParcel(parcel: Parcel): BattleReward {
                val virtualTokens = if (parcel.readInt() == 0) null else {
                    val virtualTokensSize = parcel.readInt()
                    ArrayList<VirtualToken>(virtualTokensSize).apply {
                        for (i in 0 until virtualTokensSize) {
                            add(VirtualToken.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                // Flag 0 means null; otherwise the next int is the value, matching the flagged
                // writes in writeToParcel.
                val remainingDoubleReward = if (parcel.readInt() == 0) null else parcel.readInt()
                val doubleRewardReset = parcel.readString()
                val rewardedBox = Box.CREATOR.createFromParcel(parcel)
                val boxesSize = parcel.readInt()
                val boxes = ArrayList<Box>(boxesSize).apply {
                    for (i in 0 until boxesSize) {
                        add(Box.CREATOR.createFromParcel(parcel))
                    }
                }
                val trophies: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val activityId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                return BattleReward(
                    virtualTokens,
                    remainingDoubleReward,
                    doubleRewardReset,
                    rewardedBox,
                    boxes,
                    trophies,
                    activityId
                )
            }

            override fun newArray(size: Int): Array<BattleReward?> {
                return arrayOfNulls(size)
            }
        }
    }
}
