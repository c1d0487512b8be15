/*
 * Shows a static unsupported-device layout; the activity has no other behaviour, and its companion
 * object is empty.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvaza.arc8.android.app.R

class UnsupportedDeviceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsupported_device)
    }

    companion object
}
