/*
 * Holds one activity and one pending callback. requestCamera answers at once when the permission
 * is already granted; otherwise the activity's onRequestPermissionsResult call completes the
 * request.
 */
package com.velvefen.passbase_sdk.managers.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks the attached screen for the camera and answers once the user has decided.
 */
class PermissionManager {

    private var activity: Activity? = null
    private var onResult: ((Boolean) -> Unit)? = null

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun requestCamera(onResult: (Boolean) -> Unit) {
        // Without an attached activity the callback is never called.
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onResult(true)
        } else {
            // Only one request is pending at a time; a second request replaces the first callback.
            this.onResult = onResult
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        // An empty result, as after a cancelled request, counts as denied; clearing the callback
        // makes it run at most once.
        onResult?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        onResult = null
    }

    fun release() {
        activity = null
        onResult = null
    }

    private companion object {
        const val REQUEST_CODE = 101
    }
}
