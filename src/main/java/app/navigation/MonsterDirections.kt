/*
 * Builds NavDirections for two actions on a Monster: opening its detail screen and changing its
 * name. Both put the monster under the same key, monster, and differ only in action id, so a
 * destination reads the argument the same way for either action. Storage is Parcelable when
 * Monster implements it, else Serializable, and any other type throws
 * UnsupportedOperationException when arguments are read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import java.io.Serializable

abstract class MonsterDirections private constructor() {
  private data class ShowMonsterDetail(
    private val monster: Monster
  ) : NavDirections {
    override val actionId: Int = R.id.show_monster_detail

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  private data class ChangeName(
      private val monster: Monster
  ) : NavDirections {
      /**
       * Only this id differs from ShowMonsterDetail; the Bundle built below is identical.
       */
      override val actionId: Int = R.id.change_name

    override val arguments: Bundle
        get() {
            val result = Bundle()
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
    fun showMonsterDetail(monster: Monster): NavDirections = ShowMonsterDetail(monster)

      /**
       * Both factories accept the same Monster; the function chosen alone decides which action
       * runs.
       */
      fun changeName(monster: Monster): NavDirections = ChangeName(monster)
  }
}
