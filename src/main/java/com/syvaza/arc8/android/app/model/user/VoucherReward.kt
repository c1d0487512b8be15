/*
 * Describes a voucher reward as a raw type string, an optional list of virtual tokens and an
 * optional NFT ID, and makes it Parcelable. writeToParcel and the Parcel constructor must agree on
 * the layout: type, then a presence flag for the token list, then the list, then the NFT ID.
 * rewardType turns the raw string into an enum.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.VirtualToken

data class VoucherReward(
    var type: String?,
    var virtualTokens: ArrayList<VirtualToken>?,
    var nftId: String?
) : Parcelable {

    enum class RewardType {
        VIRTUAL_GMEE_TOKEN,
        GMEE_TOKEN,
        NFT
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.run {
            val tokens = ArrayList<VirtualToken>()
            val tokensCount = parcel.readInt()
            (0 until tokensCount).forEach { _ ->
                tokens.add(VirtualToken.CREATOR.createFromParcel(parcel))
            }
            tokens
        },
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // For example, two tokens are written as 1, 2, token, token; a null list is written as
        // only 0, with no count.
        virtualTokens.let { // if it's not null , add virtual token
            if (it == null) {
                parcel.writeInt(0)

            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }


        }
        parcel.writeString(nftId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherReward> {
        override fun createFromParcel(parcel: Parcel): VoucherReward {
            return VoucherReward(parcel)
        }

        override fun newArray(size: Int): Array<VoucherReward?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only "gmeeToken" and "nft" are matched exactly. Any other string, including null, becomes
     * VIRTUAL_GMEE_TOKEN.
     */
    val rewardType: RewardType
        get() {
            return when (type) {
                "gmeeToken" -> RewardType.GMEE_TOKEN
                "nft" -> RewardType.NFT
                else -> RewardType.VIRTUAL_GMEE_TOKEN
            }
        }
}
