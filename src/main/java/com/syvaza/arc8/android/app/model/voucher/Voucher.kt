package com.syvaza.arc8.android.app.model.voucher

import com.syvaza.arc8.android.app.model.user.VoucherReward

/**
 * A promo code's voucher as voucher.check returns it; rewardType names what redeeming it gives
 * (a VoucherReward.RewardType).
 */
data class Voucher(
    val id: Int,
    val code: String,
    val rewardType: String,
    val expirationDate: String,
    val rewardDetails: VoucherReward
)
