package app.di

import serialization.module

object AppModules {
    /**
     * Single app-wide module; all of its bindings are registered by defineModule().
     */
    val appModule = module {
        defineModule()
    }
}
