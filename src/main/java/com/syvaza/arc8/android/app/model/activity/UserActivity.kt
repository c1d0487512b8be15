/*
 * Models one activity feed entry with a type string, polymorphic metadata and optional reward
 * assets. parseType decodes the type to pick which metadata subclass the box and image getters
 * cast to. Parceling writes the fields in an order that the CREATOR reads back identically.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency

data class UserActivity(
    val id: Int = 0,
    val type: String,
    val read: Boolean,
    val isClaimed: Boolean,
    val createdTimestamp: String,
    val metadata: UserActivityMetadata,
    val rewards: Assets?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeInt(if (read) 1 else 0)
        dest.writeInt(if (isClaimed) 1 else 0)
        dest.writeString(createdTimestamp)
        // writeParcelable stores the concrete class name, which lets readParcelable in the CREATOR
        // rebuild the right metadata subclass.
        dest.writeParcelable(metadata, flags)
        // Rewards are prefixed with a presence int: 0 for null, or 1 followed by the assets.
        if (rewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rewards.writeToParcel(dest, flags)
        }
    }

    /**
     * An entry is new if it is unread or holds rewards not yet claimed. Read and unclaimed with
     * rewards gives true, while read with null rewards gives false.
     */
    fun isNewActivity() = read.not() || (isClaimed.not() && rewards != null)

    val reward: Currency
        get() = Currency(rewards?.virtualTokens, null)

    /**
     * Only league finished entries carry a box, and the cast requires their metadata to be
     * LeagueFinishedActivityMetadata or it throws.
     */
    val box: Box?
        get() = when (UserActivityMetadata.parseType(type)) {
            UserActivityMetadata.Type.LEAGUE_FINISHED -> (metadata as LeagueFinishedActivityMetadata).rewardBox
            else -> null
        }

    val image: String
        get() = when (UserActivityMetadata.parseType(type)) {
            UserActivityMetadata.Type.TOURNAMENT_FINISHED -> (metadata as TournamentFinishedActivityMetadata).game.image
            else -> ""
        }

    companion object {
        private val FILTER_UNREAD = "unread"
        private val FILTER_READ = "read"
        private val FILTER_ALL = "all"

        val filterAll get() = FILTER_ALL
        val filterRead get() = FILTER_READ
        val filterUnread get() = FILTER_UNREAD

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserActivity> {
            override fun createFromParcel(source: Parcel) = UserActivity(
                id = source.readInt(),
                type = source.readString()!!,
                read = source.readInt() != 0,
                isClaimed = source.readInt() != 0,
                createdTimestamp = source.readString()!!,
                metadata = source.readParcelable<UserActivityMetadata>(UserActivity::class.java.classLoader)!!,
                rewards = if (source.readInt() == 0) null else Assets.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<UserActivity>(size)
        }
    }
}
