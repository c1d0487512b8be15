/*
 * Parcelable game record of id, name and image, with id defaulting to 0.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserActivityMetadataGame(
  val id: Int = 0,
  val name: String,
  val image: String
) : Parcelable
