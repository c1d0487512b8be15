/*
 * Sends SDK log entries to Android's Log, tagged with the category marker. DEBUG, INFO, WARN and
 * ERROR map to the matching Log priority, and any other level is dropped.
 */
package com.drabenex.xmediator.core.utils.logging.appenders

import android.util.Log
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level

class LocalLoggingAppender : LoggingAppender {

    /**
     * The message lambda runs only inside a matched branch, so a dropped level never builds its
     * text.
     */
    override fun sendLog(category: Category, level: Level, message: () -> String) {
        when (level) {
            Level.DEBUG -> Log.d("[XMed:${category.marker}]", message())
            Level.INFO -> Log.i("[XMed:${category.marker}]", message())
            Level.WARN -> Log.w("[XMed:${category.marker}]", message())
            Level.ERROR -> Log.e("[XMed:${category.marker}]", message())
            else -> { /* Not supported */ }
        }
    }

    /**
     * The appender holds no state, so any two instances of exactly this class count as equal, and
     * hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return this.javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    companion object
}
