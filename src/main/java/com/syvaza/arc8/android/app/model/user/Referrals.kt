/*
 * Parcelable list of users with an optional total reward; users defaults to an empty list, not
 * null.
 */
package com.syvaza.arc8.android.app.model.user

import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import kotlinx.parcelize.Parcelize

@Parcelize
class Referrals(
    var totalReward: BattleCurrency? = null,
    var users: ArrayList<User> = arrayListOf()
) : Parcelable
