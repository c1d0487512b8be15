/*
 * Parcelable multiplayer connection data: a required auth token, with optional room id and backend
 * URL.
 */
package com.syvaza.arc8.android.app.model.battle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BattleMultiplayer(
  var authToken: String,
  var roomId: String?,
  var backendUrl: String?
) : Parcelable
