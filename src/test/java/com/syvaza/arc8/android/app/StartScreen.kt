package com.syvaza.arc8.android.app

import android.graphics.Bitmap
import android.graphics.Canvas
import app.repository.UserRepository
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): boots the app under Robolectric, the manifest's Application and then
 * the launcher activity, against the server stand-in on localhost, and leaves what the screen shows
 * in target/ as text (the visible view tree): start-new-user.txt, or with -Darc8.login=NAME (a
 * Google sign-in of that name at the stand-in) start-logged-in.txt. With
 * -Drobolectric.graphicsMode=NATIVE it draws the screen too, as start-*.png: Robolectric's native
 * graphics, which a drawn screen needs, has builds for x86_64 Linux, macOS and Windows, none for
 * Linux Arm. Not a test: surefire's default pattern does not run it.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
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

    @Test
    fun start() {
        val login = System.getProperty("arc8.login")
        if (login != null) runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle(login) }
        val activity = AppLaunch.start()
        val root = activity.window.decorView
        val name = if (login == null) "start-new-user" else "start-logged-in"
        File("target").mkdirs()
        File("target/$name.txt").writeText(AppLaunch.viewTree(root))
        println("wrote target/$name.txt")
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("wrote target/$name.png")
        }
    }
}
