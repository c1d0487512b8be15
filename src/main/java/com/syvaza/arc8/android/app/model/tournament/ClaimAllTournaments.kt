/*
 * Parcelable holder pairing a list of tournaments with one combined reward amount.
 */
package com.syvaza.arc8.android.app.model.tournament

import android.os.Parcelable
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimAllTournaments(
  var tournaments: ArrayList<Tournament>,
  var totalReward: BattleCurrency
) : Parcelable
