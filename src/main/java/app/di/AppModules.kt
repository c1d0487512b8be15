package app.di

import org.koin.dsl.module

object AppModules {
    /**
     * Single app-wide module; all of its bindings are registered by ModuleDefinitions.
     */
    val appModule = module {
        includes(ModuleDefinitions.appModule)
    }
}
