/*
 * Describes a reward box (id, name, image references, tier, type, color, reward type and a list of
 * BoxProbability entries) and serializes it through an Android Parcel. writeToParcel emits the
 * scalar fields in declaration order, then the content count, then each BoxProbability's own
 * parcel form; CREATOR reads them in that same order, so both sides must change together.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.shop.BoxProbability

class Box(
    var id: Int,
    var name: String,
    var closedImage: String,
    var openedImage: String,
    var tier: Int,
    var type: String,
    var color: String,
    val rewardType: String,
    var content: ArrayList<BoxProbability>
) : Parcelable {

    /**
     * Only the exact type string battleStreakReward maps to BATTLE_STREAK_REWARD, and every other
     * value falls through to LEAGUE_REWARD.
     */
    fun getRewardKind(): RewardKind {
        return if (this.type == "battleStreakReward")
            RewardKind.BATTLE_STREAK_REWARD
        else
            RewardKind.LEAGUE_REWARD
    }

    enum class RewardKind {
        BATTLE_STREAK_REWARD, LEAGUE_REWARD
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(closedImage)
        out.writeString(openedImage)
        out.writeInt(tier)
        out.writeString(type)
        out.writeString(color)
        out.writeString(rewardType)
        out.writeInt(content.size)
        // The loop variable shadows the content property, so inside the loop content is a single
        // BoxProbability.
        for (content in content) {
            content.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Box> = object : Parcelable.Creator<Box> {
            override fun createFromParcel(parcel: Parcel): Box {
                val id = parcel.readInt()
                // These !! assertions throw if a null string comes back; writeToParcel only writes
                // non-null String properties, so a matching write does not yield null.
                val name = parcel.readString()!!
                val closedImage = parcel.readString()!!
                val openedImage = parcel.readString()!!
                val tier = parcel.readInt()
                val type = parcel.readString()!!
                val color = parcel.readString()!!
                val rewardType = parcel.readString()!!
                val contentSize = parcel.readInt()
                val content = ArrayList<BoxProbability>(contentSize).apply {
                    for (i in 0 until contentSize) {
                        add(BoxProbability.CREATOR.createFromParcel(parcel))
                    }
                }
                return Box(
                    id,
                    name,
                    closedImage,
                    openedImage,
                    tier,
                    type,
                    color,
                    rewardType,
                    content
                )
            }

            override fun newArray(size: Int): Array<Box?> {
                return arrayOfNulls(size)
            }
        }
    }
}
