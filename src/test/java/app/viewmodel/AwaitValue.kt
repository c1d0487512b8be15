package app.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (up to 5 s) until the LiveData holds a value, or the expected one when given;
 * the view models post from their own threads.
 */
fun <T> awaitValue(data: LiveData<T>, expected: T? = null): T? {
    val deadline = System.currentTimeMillis() + 5_000
    while ((if (expected == null) data.value == null else data.value != expected) && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return data.value
}
