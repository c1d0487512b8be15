package com.velvefen.passbase_sdk.managers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraDevice

object CameraUtils {

    /**
     * True when the screen may use the camera and the device has a front camera.
     */
    fun hasCameraAccess(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            CameraDevice.hasCamera(CameraDevice.FACING_FRONT)
}
