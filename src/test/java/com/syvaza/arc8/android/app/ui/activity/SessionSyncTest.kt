package com.syvaza.arc8.android.app.ui.activity

import android.os.Looper
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The activity's session work: RestoreSession when it starts, SyncOnResume when it comes back. */
@RunWith(RobolectricTestRunner::class)
class SessionSyncTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server


    @Test
    fun theStartRegistersTheSessionAndAResumeReloadsTheUserFromTheServer() {
        val usersRepo = get<UserRepository>(UserRepository::class.java)
        runBlocking { usersRepo.loginWithGoogle("player-one") }
        AppLaunch.adSdkHost()
        val controller = Robolectric.buildActivity(MainActivityTabBar::class.java).setup()
        val activity = controller.get()
        AppLaunch.waitFor { AppLaunch.destination(activity) == R.id.homeFragment }
        // the session's start (MainViewModel.registerDeviceToken) logs the app's start
        AppLaunch.waitFor { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("app_start") } }

        // renamed at the server while the app is away: coming back loads the user again
        serverRule.me(activity).nickname = "Renamed"
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(usersRepo.user!!.nickname != "Renamed")
        controller.restart().start().resume()
        // what the action bar shows
        AppLaunch.waitFor { usersRepo.userLiveData.value?.nickname == "Renamed" }
    }
}
