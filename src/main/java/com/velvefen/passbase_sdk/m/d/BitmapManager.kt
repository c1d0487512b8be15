package com.velvefen.passbase_sdk.m.d

import android.graphics.Bitmap

/**
 * Makes the blurred backdrop of a document picture: scaled down to an eighth and back up.
 */
class BitmapManager {

    fun transform(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 8), maxOf(1, bitmap.height / 8), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
