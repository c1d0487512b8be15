/*
 * Reads the required Int argument type from a Bundle. A missing key throws
 * IllegalArgumentException. getInt is called only after containsKey succeeds; if the stored value
 * is not an Int, Bundle returns 0.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiveCryptoFragmentArgs(
	val type: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiveCryptoFragmentArgs {
            bundle.setClassLoader(ReceiveCryptoFragmentArgs::class.java.classLoader)
            val __type : Int
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
              throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
			}
            return ReceiveCryptoFragmentArgs(__type)
        }
    }
}
