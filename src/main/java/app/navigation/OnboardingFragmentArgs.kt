/*
 * Holds the one required onboarding flag for a navigation destination and rebuilds it from the
 * destination's argument bundle, with equality and hashing over that flag.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class OnboardingFragmentArgs(
    val onboarding: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as OnboardingFragmentArgs

        if (onboarding != other.onboarding) return false

        return true
    }

    override fun hashCode(): Int {
        return if (onboarding) 1 else 0
    }

    override fun toString(): String {
        return "OnboardingFragmentArgs(onboarding=$onboarding)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
            bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
            val __onboarding : Boolean
            // A missing key throws instead of being read as false, because getBoolean alone would
            // quietly return false for an absent key.
            if (bundle.containsKey("onboarding")) {
                __onboarding = bundle.getBoolean("onboarding")
            } else {
                throw IllegalArgumentException("Required argument \"onboarding\" is missing and does not have an android:defaultValue")
            }
            return OnboardingFragmentArgs(__onboarding)
        }
    }
}
