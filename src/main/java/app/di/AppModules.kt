package app.di

import org.koin.dsl.module
import repository.DrawableSource

object AppModules {
    /**
     * Single app-wide module: the data layer (HTTP client, repositories) of DrawableSource.module.
     * ModuleDefinitions.appModule (the view models and shared services) joins it here once every
     * view model it defines builds; see pending/README.md.
     */
    val appModule = module {
        includes(DrawableSource.module)
    }
}
