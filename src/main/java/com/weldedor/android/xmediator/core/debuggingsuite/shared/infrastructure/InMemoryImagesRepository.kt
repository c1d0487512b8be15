/*
 * Process-wide bitmap cache keyed by URL; the ConcurrentHashMap allows concurrent get and save
 * calls, and saving a URL again replaces its bitmap.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

internal object InMemoryImagesRepository {
    private val bitmapCache = ConcurrentHashMap<String, Bitmap>()

    fun get(url: String): Bitmap? = bitmapCache[url]

    fun save(url: String, bitmap: Bitmap) {
        bitmapCache[url] = bitmap
    }
}
