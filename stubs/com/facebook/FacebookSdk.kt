// Stand-in for the Facebook SDK's entry class (com.facebook.android:facebook-core): it needs a
// Facebook app id and Facebook's servers, neither of which is here; it only records that it was
// initialized.
package com.facebook

object FacebookSdk {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun fullyInitialize() {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
