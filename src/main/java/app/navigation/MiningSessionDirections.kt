/*
 * Builds the NavDirections that open a mining session screen for one MiningSlot, created only
 * through showMiningSession. The arguments getter returns a new Bundle holding the slot under the
 * key miningSlot. It stores the slot as Parcelable if MiningSlot implements that interface, else
 * as Serializable, and throws UnsupportedOperationException if neither applies.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import java.io.Serializable

abstract class MiningSessionDirections private constructor() {
  private data class ShowMiningSession(
    private val miningSlot: MiningSlot
  ) : NavDirections {
    /**
     * Because this is a data class, two directions built for equal slots compare equal.
     */
    override val actionId: Int = R.id.show_mining_session

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MiningSlot::class.java)) {
          result.putParcelable("miningSlot", this.miningSlot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MiningSlot::class.java)) {
          result.putSerializable("miningSlot", this.miningSlot as Serializable)
        } else {
          throw UnsupportedOperationException(MiningSlot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun showMiningSession(miningSlot: MiningSlot): NavDirections = ShowMiningSession(miningSlot)
  }
}
