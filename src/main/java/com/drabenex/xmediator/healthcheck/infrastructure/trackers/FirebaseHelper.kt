/*
 * Reaches Firebase Crashlytics only through reflection, so nothing here refers to its classes at
 * compile time. The Crashlytics singleton and its setCustomKey method are looked up lazily and
 * cached. didCrashOnPreviousExecution is looked up again on every call. Lookup or invocation
 * failures become null, a skipped call or false rather than exceptions.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.trackers

import java.lang.reflect.Method

internal class FirebaseHelper {

    // Crashlytics is reached through reflection; null when it is not available
    private val firebaseInstance by lazy {
        try {
            Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics")
                .getMethod("getInstance")
                .invoke(null)
        } catch (e: Exception) {
            null
        }
    }

    @JvmName("firebaseInstanceOrNull")
    private fun getFirebaseInstance(): Any? {
        return firebaseInstance
    }

    /**
     * Not cached; a missing instance or method gives null.
     */
    private fun getDidCrashMethod(): Method? {
        return try {
            getFirebaseInstance()?.javaClass?.getMethod("didCrashOnPreviousExecution")
        } catch (e: Exception) {
            null
        }
    }

    private fun getSetCustomKeyMethod(): Method? {
        return setCustomKeyMethod.value
    }

    fun setCustomKey(key: String, value: String?) {
        // runCatching discards any exception from the invocation, so a failed key write goes
        // unreported.
        runCatching {
            getSetCustomKeyMethod()?.invoke(getFirebaseInstance(), key, value)
        }
    }

    fun didCrashOnPreviousExecution(): Boolean {
        return try {
            // A missing method, a non-Boolean result or an exception all give false.
            getDidCrashMethod()?.invoke(getFirebaseInstance()) as? Boolean ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Holds the Lazy itself; getSetCustomKeyMethod reads value, so the lookup runs on the first
     * setCustomKey call and its result, even null, is reused after that.
     */
    private val setCustomKeyMethod = lazy {
        return@lazy try {
            getFirebaseInstance()?.javaClass?.getMethod(
                "setCustomKey",
                String::class.java,
                String::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
