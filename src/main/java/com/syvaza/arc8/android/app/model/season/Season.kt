/*
 * Holds one season, with its prize pool, current stage and stage list, so it can be passed between
 * Android components as a Parcel or through Java serialization. writeToParcel writes the fields in
 * a fixed order, and SeasonCreator reads them back in exactly that order, handing the nested
 * Currency and SeasonStage values to their own parcel code. Any field added or reordered on one
 * side must be mirrored on the other, or every later read shifts. createEmpty gives a placeholder
 * with zeroed and blank values.
 */
package com.syvaza.arc8.android.app.model.season

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.model.currency.Currency
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class Season(
  val id: Int,

  val name: String,

  val startTimestamp: String,

  val endTimestamp: String,

  val image: String,

  val prizePool: Currency,

  val currentStage: SeasonStage,

  val stages: ArrayList<SeasonStage>,

  val seasonOrder: Int,

  val monsterBodyId: Int?,
) : Parcelable, Serializable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Season> = SeasonCreator()

    fun createEmpty(): Season {
      return Season(0, "", "", "", "", Currency.empty(), SeasonStage.createEmpty(), ArrayList(), 0, null)
    }
  }

  class SeasonCreator : Parcelable.Creator<Season> {
    override fun createFromParcel(parcel: Parcel): Season {
      val id = parcel.readInt()
      // A null string in the parcel makes this cast throw rather than yield null.
      val name = parcel.readString() as String
      val start = parcel.readString() as String
      val end = parcel.readString() as String
      val image = parcel.readString() as String
      // Works only if Currency's creator consumes exactly what prizePool.writeToParcel wrote.
      val prizePool = parcelableCreator<Currency>().createFromParcel(parcel)
      val currentStage = SeasonStage.CREATOR.createFromParcel(parcel)

      // The stage list is length-prefixed: the count written before the stages is read first, then
      // exactly that many stages follow.
      val stagesSize = parcel.readInt()
      val stages = ArrayList<SeasonStage>(stagesSize)
      repeat(stagesSize) {
        stages.add(SeasonStage.CREATOR.createFromParcel(parcel))
      }

      val seasonOrder = parcel.readInt()
      // The second readInt happens only when the flag is nonzero, so a written 1 then 42 gives 42,
      // while 0 gives null with nothing more consumed.
      val monsterBodyId = if (parcel.readInt() == 0) null else parcel.readInt()

      return Season(id, name, start, end, image, prizePool, currentStage, stages, seasonOrder, monsterBodyId)
    }

    override fun newArray(size: Int): Array<Season?> {
      return arrayOfNulls(size)
    }
  }
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(startTimestamp)
    out.writeString(endTimestamp)
    out.writeString(image)
    prizePool.writeToParcel(out, flags)
    currentStage.writeToParcel(out, flags)
    out.writeInt(stages.size)
    stages.forEach { it.writeToParcel(out, flags) }
    out.writeInt(seasonOrder)
    // Presence flag, followed by the value when present
    if (monsterBodyId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(monsterBodyId)
    }
  }
}
