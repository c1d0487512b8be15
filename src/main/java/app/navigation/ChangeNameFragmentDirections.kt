/*
 * Builds the navigation action that carries a Monster from the change-name screen to the
 * confirm-name destination. The companion factory wraps the monster in a private NavDirections,
 * and that object rebuilds its arguments bundle on each read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import java.io.Serializable

class ChangeNameFragmentDirections private constructor() {
  private data class ChangeName(
    private val monster: Monster
  ) : NavDirections {
    override val actionId: Int = R.id.changeName_to_confirmName

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a Monster that implements both interfaces is stored as
        // Parcelable under "monster". A type that implements neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Monster::class.java)) {
          result.putParcelable("monster", this.monster as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Monster::class.java)) {
          result.putSerializable("monster", this.monster as Serializable)
        } else {
          throw UnsupportedOperationException(Monster::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToChangeName(monster: Monster): NavDirections = ChangeName(monster)
  }
}
