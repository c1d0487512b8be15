/*
 * Builds a user-agent string for the app: userAgent combines the package version name, SDK level,
 * manufacturer, model and build display id with the screen resolution that the private screenSize
 * helper reads from the default display.
 */
package app.cache

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale

abstract class DeviceInfo {
  companion object Helpers {
    private fun screenSize(context: Context): String {
      val dm = DisplayMetrics()
      (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
      // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so a 1080 by 2340
      // screen always gives "1080x2340".
      return String.format(Locale.ENGLISH, "%dx%d", dm.widthPixels, dm.heightPixels)
    }

    fun userAgent(context: Context): String {
      val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
      val versionName = pInfo.versionName
      return String.format(Locale.ENGLISH, "Arc8/%s (Android %d; mfr %s; mdl %s; disp %s; res %s)",
        versionName,
        Build.VERSION.SDK_INT,
        Build.MANUFACTURER,
        Build.MODEL,
        Build.DISPLAY,
        screenSize(context))
    }
  }
}
