/*
 * Builds the single action leaving the monster evolution screen, which carries a monster id. The
 * outer class cannot be instantiated; showNewMonster returns the private action type as
 * NavDirections.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

abstract class MonsterEvolutionFragmentDirections private constructor() {
    private class ShowNewMonsterAction(
        private val monsterId: Int,
    ) : NavDirections {
        override val actionId: Int get() = R.id.showNewMonster

        /**
         * A new Bundle is built on each read, so changes to one returned Bundle do not reach the
         * action's stored id; showNewMonster(7) gives monsterId = 7.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("monsterId", this.monsterId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // An exact class match is required, so only another ShowNewMonsterAction with the same
            // id is equal.
            if (other == null || other::class.java != ShowNewMonsterAction::class.java) {
                return false
            }
            val otherAction = other as ShowNewMonsterAction
            return this.monsterId == otherAction.monsterId
        }

        override fun hashCode(): Int {
            return monsterId
        }

        override fun toString(): kotlin.String {
            return "ShowNewMonster(monsterId=$monsterId)"
        }
    }

    companion object {
        fun showNewMonster(monsterId: Int): NavDirections = ShowNewMonsterAction(monsterId)
    }
}
