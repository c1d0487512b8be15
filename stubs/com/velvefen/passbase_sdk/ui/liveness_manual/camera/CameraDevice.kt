// Stand-in for the device's cameras, which this host does not have (see CameraDevice below).
package com.velvefen.passbase_sdk.ui.liveness_manual.camera

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the device's cameras. It films a scene: a plain
 * light background with, where [subject] says, a dark round face (centre and radius as fractions
 * of the frame width). An open camera delivers upright NV21 frames of WIDTH x HEIGHT about 15
 * times a second on the main thread, and a picture is the current frame.
 */
object CameraDevice {

    const val FACING_FRONT = 0
    const val FACING_BACK = 1
    const val WIDTH = 240
    const val HEIGHT = 320

    class Subject(val x: Float, val y: Float, val radius: Float)

    /** What stands in front of the cameras; null when nobody does. */
    @Volatile
    var subject: Subject? = null

    fun hasCamera(facing: Int): Boolean = facing == FACING_FRONT || facing == FACING_BACK

    fun open(facing: Int, onFrame: (ByteArray, Int, Int) -> Unit): Session = Session(onFrame)

    class Session internal constructor(private val onFrame: (ByteArray, Int, Int) -> Unit) {
        private val handler = Handler(Looper.getMainLooper())
        private var open = true
        private val tick = object : Runnable {
            override fun run() {
                if (!open) return
                onFrame(frame(), WIDTH, HEIGHT)
                handler.postDelayed(this, 66L)
            }
        }

        init {
            handler.post(tick)
        }

        fun takePicture(): ByteArray = frame()

        fun close() {
            open = false
            handler.removeCallbacks(tick)
        }
    }

    private fun frame(): ByteArray {
        val data = ByteArray(WIDTH * HEIGHT * 3 / 2) { 128.toByte() }
        val s = subject
        for (y in 0 until HEIGHT) for (x in 0 until WIDTH) {
            val inside = s != null && sq(x - s.x * WIDTH) + sq(y - s.y * WIDTH) <= sq(s.radius * WIDTH)
            data[y * WIDTH + x] = (if (inside) 40 else 210).toByte()
        }
        return data
    }

    private fun sq(v: Float) = v * v
}
