package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's Koin modules, as App loads them: every definition resolves with what the app context provides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun everyDefinitionResolves() {
        koinApplication {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }.checkModules()
    }
}
