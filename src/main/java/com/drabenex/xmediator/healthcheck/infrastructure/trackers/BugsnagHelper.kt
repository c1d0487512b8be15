/*
 * Forwards key/value metadata to Bugsnag through reflection, so the code runs whether or not that
 * library is on the classpath. Both Method lookups are lazy and resolve to null when the class or
 * method cannot be found, which turns every call into a no-op.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.trackers

import java.lang.reflect.Method

class BugsnagHelper {

    private val addMetadataMethod: Method? by lazy {
        try {
            Class.forName("com.bugsnag.android.Bugsnag")
                .getMethod("addMetadata", String::class.java, String::class.java, Any::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    private val removeMetadataMethod: Method? by lazy {
        try {
            Class.forName("com.bugsnag.android.Bugsnag")
                .getMethod("clearMetadata", String::class.java, String::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    fun addMetadata(key: String, value: String?) {
        try {
            // A null value clears the key under the "xmed" section instead of storing it.
            if (value == null) {
                removeMetadataMethod?.invoke(null, "xmed", key)
            } else {
                addMetadataMethod?.invoke(null, "xmed", key, value)
            }
        } catch (e: Throwable) {
            // Metadata reporting is optional; failures are ignored
        }
    }

    companion object
}
