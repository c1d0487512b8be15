package com.syvaza.arc8.android.app

import android.os.Looper
import app.image.AppPrefs
import app.repository.UserRepository
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as its manifest starts it (App, then MainActivityTabBar) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = GameServer().start()
            System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    @After
    fun tearDown() {
        AppLaunch.close()
        stopKoin()
    }

    @Test
    fun aNewUserGoesFromTheSplashToOnboarding() {
        val activity = AppLaunch.start()

        assertEquals(R.id.onboardingFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aLoggedInUserSeesTheHomeTabsWithTheServersData() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }

        val activity = AppLaunch.start()

        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
        assertTrue(AppLaunch.viewTree(activity.window.decorView).contains("homePager"))
        // the stand-in's league standing, on the play tab (loaded in the background)
        AppLaunch.waitFor { AppLaunch.viewTree(activity.window.decorView).contains("leagueName \"Bronze\"") }

        activity.findViewById<android.view.View>(R.id.avatarLayout).performClick() // the action bar's avatar
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.profileFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aLoggedInUsersDeviceTokenReachesTheServerAtStart() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.loginWithGoogle("player-two") }

        AppLaunch.start()

        val prefs = get<AppPrefs>(AppPrefs::class.java)
        AppLaunch.waitFor { !prefs.getString(AppPrefs.keyPushToken, "").isNullOrEmpty() }
        assertEquals(prefs.getString(AppPrefs.keyPushToken, ""), server.state.users[users.getUserOrEmpty().id]!!.pushToken)
    }
}
