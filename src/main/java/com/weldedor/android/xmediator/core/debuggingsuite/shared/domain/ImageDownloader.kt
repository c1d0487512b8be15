package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow

/**
 * The image at a url; null when it could not be loaded.
 */
interface ImageDownloader {
    fun getImage(url: String): Flow<Bitmap?>
}
