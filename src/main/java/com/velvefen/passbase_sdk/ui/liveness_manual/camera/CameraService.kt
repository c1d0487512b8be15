package com.velvefen.passbase_sdk.ui.liveness_manual.camera

/**
 * The camera of the capture screens: its preview frames (NV21, upright) while started, and a
 * picture of what it sees.
 */
class CameraService {

    private var session: CameraDevice.Session? = null

    fun start(facing: Int, onFrame: (ByteArray, Int, Int) -> Unit) {
        release()
        session = CameraDevice.open(facing, onFrame)
    }

    fun takePicture(): ByteArray? = session?.takePicture()

    fun release() {
        session?.close()
        session = null
    }
}
