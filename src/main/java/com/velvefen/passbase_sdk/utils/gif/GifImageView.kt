/*
 * Shows either a still bitmap or an animated GIF, picked by media subtype or file extension. GIF
 * data is parsed by GifDecoder, then a background thread walks the frames, stores each in
 * currentFrame and posts mUpdateResults through mHandler so the bitmap is set on the handler's
 * thread. The thread keeps going only while animationThread still points at it, so setting a new
 * image or detaching ends it, and reattaching restarts playback while running is true.
 */
package com.velvefen.passbase_sdk.utils.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import okhttp3.MediaType
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class GifImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    private lateinit var decoder: GifDecoder
    private var currentFrame: Bitmap? = null
    private var running = false
    @Volatile
    private var animationThread: Thread? = null
    var looping = true

    private fun startAnimation(stream: InputStream) {
        decoder = GifDecoder()
        decoder.read(stream)
        running = true
        playAnimation(decoder)
    }

    private fun playAnimation(gifDecoder: GifDecoder) {
        // Posts each frame to the UI thread, waiting the frame's delay in between
        val thread = Thread {
            val frameCount = gifDecoder.frameCount
            val loopCount = gifDecoder.loopCount
            // Looping starts at Int.MAX_VALUE and the first increment wraps it negative, so l <=
            // loopCount keeps holding; otherwise with loopCount 2 the passes end at l = 1, 2, 3,
            // giving three passes, and with loopCount 0 l stays 0 so playback repeats until
            // stopped.
            var l = if (looping) Int.MAX_VALUE else 0
            do {
                for (j in 0 until frameCount) {
                    // A superseded thread sees a different animationThread here and leaves at the
                    // next frame.
                    if (animationThread !== Thread.currentThread()) break
                    currentFrame = gifDecoder.getFrame(j)
                    val delay = gifDecoder.getDelay(j)
                    mHandler.post(mUpdateResults)
                    try {
                        Thread.sleep(delay.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                if (loopCount != 0 || looping) l++
            } while (running && animationThread === Thread.currentThread() && frameCount > 0 && l <= loopCount)
        }
        animationThread = thread
        thread.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // running is only true after startAnimation, so decoder is initialised when this restarts
        // playback.
        if (running && animationThread == null) playAnimation(decoder)
    }

    override fun onDetachedFromWindow() {
        animationThread = null
        super.onDetachedFromWindow()
    }

    fun setImageElement(info: Pair<MediaType?, ByteArray>?) {
        if (info == null) return
        // Clearing these makes any earlier animation thread exit before the new image is shown.
        running = false
        animationThread = null
        val stream = ByteArrayInputStream(info.second)
        // A null media type or any other subtype is decoded as a single still bitmap.
        when (info.first?.subtype) {
            "gif" -> startAnimation(stream)
            else -> setImageBitmap(
                BitmapFactory.decodeStream(
                    stream
                )
            )
        }
    }

    @Throws(FileNotFoundException::class)
    fun setImageFile(file: File?) {
        if (file == null) return
        running = false
        animationThread = null
        when (file.extension) {
            "gif" -> startAnimation(FileInputStream(file))
            else -> setImageBitmap(
                BitmapFactory.decodeFile(
                    file.absolutePath
                )
            )
        }
    }

    val mHandler = Handler()
    /**
     * Runs on the thread mHandler was created on and skips a frame whose bitmap has been recycled.
     */
    val mUpdateResults = Runnable {
        val bitmap = currentFrame
        if (bitmap != null && !bitmap.isRecycled) {
            setImageBitmap(bitmap)
        }
    }
}
