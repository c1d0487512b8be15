package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up data that the verify step passes on; each is null when absent. */
data class FinishProfileFragmentArgs(
    val email: String? = null,
    val password: String? = null,
    val user: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinishProfileFragmentArgs {
            bundle.classLoader = FinishProfileFragmentArgs::class.java.classLoader
            return FinishProfileFragmentArgs(bundle.getString("email"), bundle.getString("password"), bundle.getString("user"))
        }
    }
}
