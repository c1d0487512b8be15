/*
 * Gson-mapped voucher from a server response; the expiration date stays a raw string and reward
 * specifics sit in the nested reward object.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteVoucher(
        @SerializedName("id")
        val id: Int,
        @SerializedName("code")
        val code: String,
        @SerializedName("rewardType")
        val rewardType: String,
        @SerializedName("expirationDate")
        val expirationDate: String,
        @SerializedName("rewardDetails")
        val rewardDetails: RemoteVoucherReward
)
