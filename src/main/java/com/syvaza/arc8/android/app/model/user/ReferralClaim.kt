/*
 * Parcelable pairing an optional reward with an optional Referrals record; both default to null.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import kotlinx.parcelize.Parcelize

@Parcelize
class ReferralClaim(
        var reward: BattleCurrency? = null,
        var myReferrals: Referrals? = null) : Parcelable
