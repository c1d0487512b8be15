package utils

import android.provider.Settings
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar

/**
 * The session's start work, handed to the activity's MainViewModel: registerDeviceToken logs the
 * app's start, registers this device (push token, advertising id, Android id) for the signed-in
 * user while no push token is stored, and loads the season.
 */
object SessionHelper {
    fun restore(bar: MainActivityTabBar) = bar.mainViewModel.registerDeviceToken(
        Settings.Secure.getString(bar.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    )
}
