/*
 * Holds one stage of a season as a name plus start and end timestamps. It is parcelled as three
 * strings in the order name, start, end, and createFromParcel reads them back in that order.
 * getType classifies the stage from its name.
 */
package com.syvaza.arc8.android.app.model.season

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SeasonStage(
  val name: String,

  val startTimestamp: String,

  val endTimestamp: String,
) : Parcelable, Serializable {
  enum class StageType {
    PRE_SEASON,
    MAIN_SEASON,
    PLAY_OFFS,
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SeasonStage> = SeasonStageCreator()

    fun createEmpty(): SeasonStage {
      return SeasonStage("", "", "")
    }
  }

  class SeasonStageCreator : Parcelable.Creator<SeasonStage> {
    override fun createFromParcel(parcel: Parcel): SeasonStage {
      // Kotlin evaluates arguments left to right, so the reads line up with writeToParcel's order.
      return SeasonStage(parcel.readString() as String, parcel.readString() as String,parcel.readString() as String)
    }

    override fun newArray(size: Int): Array<SeasonStage?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeString(startTimestamp)
    out.writeString(endTimestamp)
  }

  /**
   * Exact, case-sensitive match: "preseason" gives PRE_SEASON, "playoff" gives PLAY_OFFS, and any
   * other name gives MAIN_SEASON, including the blank one from createEmpty.
   */
  fun getType(): StageType {
    return if (name == "preseason") StageType.PRE_SEASON else {
      if (name == "playoff") StageType.PLAY_OFFS else StageType.MAIN_SEASON
    }
  }
}
