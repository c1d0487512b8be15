package session

import com.syvaza.arc8.android.app.App

/**
 * What a logout or an account deletion leaves behind once the prefs are cleared: the videos cached
 * for the signed-out user go too.
 */
object SessionCleaner {

    fun clear() {
        val cache = App.cache ?: return
        for (key in cache.keys.toList()) {
            cache.removeResource(key)
        }
    }
}
