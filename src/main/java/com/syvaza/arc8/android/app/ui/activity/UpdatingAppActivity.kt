/*
 * Shows the updating-app layout and, on API 28 and later, extends the window into the display
 * cutout along the short edges.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.syvaza.arc8.android.app.R

class UpdatingAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updating_app)
        // The cutout mode field exists only from Android P onward; if setting it throws, the
        // exception is printed and the layout stays shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object
}
