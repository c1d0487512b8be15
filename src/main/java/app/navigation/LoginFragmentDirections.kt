/*
 * Builds the navigation direction from login to the home screen, carrying a selected screen, an
 * optional referral, a game id and a new-user flag. Callers use only the public factory, which
 * hides a private direction class. The navigation library reads that class's action id and
 * argument bundle when it navigates. Its equals, hashCode and toString compare, hash and print all
 * four values, so two directions with the same arguments are equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.Referral
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    /**
     * The fields are fixed at construction, so every read of arguments builds a new bundle from
     * the same values.
     */
    private class ShowHomeDirections(
        private val selectedScreen: Int,
        private val referral: Referral?,
        private val gameId: Int,
        private val newUser: Boolean
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_showHome
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("selectedScreen", selectedScreen)
            // The referral is stored as a Parcelable if its class implements Parcelable, and only
            // otherwise as a Serializable. A class implementing both is therefore stored as a
            // Parcelable, and a null referral is still written under the key.
            if (Parcelable::class.java.isAssignableFrom(Referral::class.java)) {
                result.putParcelable("referral", referral as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Referral::class.java)) {
                result.putSerializable("referral", referral as Serializable?)
            } else {
                // This test is on the referral's class, not its value, so it throws on every read
                // of arguments even when the referral is null.
                throw UnsupportedOperationException(
                    Referral::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("gameId", gameId)
            result.putBoolean("newUser", newUser)
            return result
        }

        override fun equals(`object`: Any?): Boolean {
            if (this === `object`) {
                return true
            }
            if (`object` == null || javaClass != `object`.javaClass) {
                return false
            }
            val that: ShowHomeDirections = `object` as ShowHomeDirections
            if (selectedScreen != that.selectedScreen) {
                return false
            }
            if (referral != that.referral) {
                return false
            }
            if (gameId != that.gameId) {
                return false
            }
            if (newUser != that.newUser) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = selectedScreen
            // Each value is folded in with multiplier 31. A null referral adds 0 and a true
            // newUser adds 1, so directions that are equal by equals always hash the same.
            result = 31 * result + (if (referral != null) referral.hashCode() else 0)
            result = 31 * result + gameId
            result = 31 * result + if (newUser) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ShowHome(selectedScreen=" + selectedScreen +
                    ", referral=" + referral +
                    ", gameId=" + gameId +
                    ", newUser=" + newUser +
                    ")"
        }
    }

    companion object {
        /**
         * This is the only way to get the direction, since the class behind it is private.
         */
        fun showHome(selectedScreen: Int, referral: Referral?, gameId: Int,
                     newUser: Boolean): NavDirections {
            return ShowHomeDirections(selectedScreen, referral, gameId, newUser)
        }
    }
}
