package app.di

import org.koin.dsl.module
import repository.DrawableSource

object AppModules {
    /**
     * Single app-wide module: the view models and shared services of ModuleDefinitions.appModule
     * and the data layer (HTTP client, repositories) of DrawableSource.module.
     */
    val appModule = module {
        includes(ModuleDefinitions.appModule, DrawableSource.module)
    }
}
