/*
 * Parcelable pairing of a BattleResult with a Battle in one object.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BattleResultModel(
  var battleResult: BattleResult,
  var battle: Battle
) : Parcelable
