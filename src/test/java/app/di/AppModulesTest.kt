package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvaza.arc8.android.app.ServerRule
import org.junit.Rule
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
    @get:Rule val serverRule = ServerRule()


    @Test
    fun everyDefinitionResolves() {
        koinApplication {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }.checkModules()
    }
}
