/*
 * Decodes a GIF into a platform Movie and serves it as fixed 100 ms frames. read must run first;
 * until it does, or if decoding fails, frameCount is 0 and getFrame returns null. Each getFrame
 * call renders a new bitmap.
 */
package com.velvefen.passbase_sdk.utils.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import java.io.InputStream

/**
 * Splits an animated GIF into frames with the platform's GIF decoder, one frame each
 * [FRAME_MILLIS]; the animation loops without end (loopCount 0).
 */
class GifDecoder {

    private var movie: Movie? = null
    var frameCount: Int = 0
        private set
    val loopCount: Int = 0

    @Suppress("DEPRECATION")
    fun read(stream: InputStream) {
        movie = Movie.decodeStream(stream)
        // Integer division: a 950 ms movie gives 9 frames, and a 0 ms movie still gives 1.
        frameCount = movie?.let { maxOf(1, it.duration() / FRAME_MILLIS) } ?: 0
    }

    @Suppress("DEPRECATION")
    fun getFrame(index: Int): Bitmap? {
        val movie = movie ?: return null
        if (movie.width() <= 0 || movie.height() <= 0) return null
        val bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
        movie.setTime(index * FRAME_MILLIS)
        movie.draw(Canvas(bitmap), 0f, 0f)
        return bitmap
    }

    fun getDelay(index: Int): Int = FRAME_MILLIS

    private companion object {
        const val FRAME_MILLIS = 100
    }
}
