/*
 * Pairs each SDK log level with its android.util.Log priority for Log.println.
 */
package com.velvefen.passbase_sdk.managers.logging

import android.util.Log

enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    ERROR(Log.ERROR)
}
