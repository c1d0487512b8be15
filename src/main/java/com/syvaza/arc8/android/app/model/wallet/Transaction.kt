/*
 * A wallet transaction that can be passed between Android components through a Parcel. The raw
 * server type string stays private, and getTransactionType maps it onto the nested TransactionType
 * enum. The secondary constructor and writeToParcel must keep the same field order: id, type, a
 * presence flag plus a count for the token list, the timestamp, then the metadata. CREATOR
 * rebuilds instances through that constructor.
 */
package com.syvaza.arc8.android.app.model.wallet

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import kotlinx.parcelize.parcelableCreator

class Transaction(
    var id: Int,
    private var type: String,
    var virtualTokens: ArrayList<VirtualToken>?,
    var createdTimestamp: String,
    var metadata: TransactionMetadata
) : Parcelable {

    fun getTransactionType(): TransactionType {
        // Matching is exact and case-sensitive. For example, "add_draw_win" gives
        // WEEKLY_AIRDROP_WIN, while any string not listed, including a differently cased one,
        // falls through to ADMIN.
        return when (type) {
            "remove_battle_entry" -> TransactionType.BATTLE_ENTRY
            "remove_tournament_entry" -> TransactionType.TOURNAMENT_ENTRY
            "remove_rapid_tournament_entry" -> TransactionType.RAPID_TOURNAMENT_ENTRY
            "add_tournament_reward" -> TransactionType.TOURNAMENT_REWARD
            "add_rapid_tournament_reward" -> TransactionType.RAPID_TOURNAMENT_REWARD
            "add_battle_reward" -> TransactionType.BATTLE_REWARD
            "remove_internal_withdraw" -> TransactionType.WITHDRAW
            "add_internal_top_up" -> TransactionType.TOP_UP
            "add_mined" -> TransactionType.MINED
            "add_refund_tournament_entry" -> TransactionType.REFUND_TOURNAMENT_ENTRY
            "add_refund_battle_entry" -> TransactionType.REFUND_BATTLE_ENTRY
            "add_voucher_redeem" -> TransactionType.VOUCHER
            "add_daily_task_reward" -> TransactionType.DAILY_TASK_REWARD
            "add_credit_leaderboard_reward" -> TransactionType.CREDIT_LEADERBOARD_REWARD
            "add_rank_leaderboard_reward" -> TransactionType.RANK_LEADERBOARD_REWARD
            "add_qualification_reward" -> TransactionType.QUALIFICATION_REWARD
            "add_referral_reward_for_inviting_user" -> TransactionType.REFERRAL_REWARD_FOR_INVITING
            "add_referral_reward_for_invited_user" -> TransactionType.REFERRAL_REWARD_FOR_INVITED
            "add_volume_referral_reward" -> TransactionType.VOLUME_REFERRAL_REWARD
            "add_daily_streak_reward" -> TransactionType.DAILY_STREAK_REWARD
            "add_draw_win" -> TransactionType.WEEKLY_AIRDROP_WIN
            "add_return_expired_battle" -> TransactionType.EXPIRED_BATTLE
            else -> TransactionType.ADMIN
        }
    }

    /**
     * readString()!! throws if the parcel held null where type or createdTimestamp is read, so
     * both must have been written as non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val virtualTokens: ArrayList<VirtualToken> = arrayListOf()
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Each token consumes exactly what its own writeToParcel wrote, so the loop must
                // run exactly size times to leave the parcel positioned at the timestamp.
                virtualTokens.add(VirtualToken.CREATOR.createFromParcel(parcel))
            }
            virtualTokens
        },
        parcel.readString()!!,
        parcelableCreator<TransactionMetadata>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        // For example, a null list writes a single 0, while a two-token list writes 1, then 2,
        // then each token's data in list order.
        if (virtualTokens == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val tokenSize = virtualTokens?.size ?: 0
            parcel.writeInt(tokenSize)
            virtualTokens?.forEach { token ->
                token.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(createdTimestamp)
        metadata.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(parcel: Parcel): Transaction {
                return Transaction(parcel)
            }

            override fun newArray(size: Int): Array<Transaction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * ADMIN is also the catch-all for any type string that getTransactionType does not recognise.
     */
    enum class TransactionType {
        ADMIN,
        BATTLE_ENTRY,
        TOURNAMENT_ENTRY,
        EXPIRED_BATTLE,
        BATTLE_REWARD,
        TOURNAMENT_REWARD,
        WITHDRAW,
        TOP_UP,
        MINED,
        REFUND_TOURNAMENT_ENTRY,
        REFUND_BATTLE_ENTRY,
        VOUCHER,
        DAILY_TASK_REWARD,
        CREDIT_LEADERBOARD_REWARD,
        QUALIFICATION_REWARD,
        RANK_LEADERBOARD_REWARD,
        REFERRAL_REWARD_FOR_INVITED,
        REFERRAL_REWARD_FOR_INVITING,
        VOLUME_REFERRAL_REWARD,
        DAILY_STREAK_REWARD,
        WEEKLY_AIRDROP_WIN,
        RAPID_TOURNAMENT_REWARD,
        RAPID_TOURNAMENT_ENTRY,
    }

}
