/*
 * Marks objects as tracked when a caught throwable is reported for them, then logs and submits
 * that throwable when x_2.p() is true. The set is weak-keyed, so tracking an object does not keep
 * it reachable.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import app.errors.ErrorLogger
import app.errors.ErrorReporter
import com.facebook.FacebookSdk as x_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    private val trackedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isTracked(reference: Any) = trackedObjects.contains(reference)

    @JvmStatic
    fun reportCaught(throwable: Throwable?, reference: Any) {
        // Until enable is called, reports are ignored: nothing is tracked, logged or rethrown.
        if (!enabled) return

        trackedObjects.add(reference)

        if (x_2.p()) {
            ErrorLogger.log(throwable)
            ErrorReporter.Factory.create(throwable, ErrorReporter.ErrorSource.CrashShield).submit()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (shouldRethrow()) {
            // force exception to be thrown on the Main Thread
            Handler(Looper.getMainLooper())
                .post { throw RuntimeException(throwable) }
        }
    }

    @JvmStatic
    fun shouldRethrow(): Boolean {
        // Because this returns false, rethrowOnMainThread posts nothing.
        return false
    }

}
