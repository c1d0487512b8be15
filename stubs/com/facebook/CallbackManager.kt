// Stand-in for the Facebook SDK's callback manager (facebook-core, not usable here): hands an
// activity result to the callback registered for its request code.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = Impl()
    }

    class Impl : CallbackManager {
        private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

        fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
            callbacks[requestCode] = callback
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            val callback = callbacks[requestCode] ?: return false
            callback(resultCode, data)
            return true
        }
    }
}
