package com.velvefen.passbase_sdk.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.managers.analytics.Analytics
import java.util.Locale

/**
 * Every SDK screen: its layout, the hooks the manual-capture screens fill in, the logger and the
 * customizer, and its place in the flow while it lives.
 */
abstract class BaseActivity : AppCompatActivity() {

    val logger: Analytics get() = PassbaseSdk.components().analytics()

    val customizer = Customizer()

    abstract fun getLayoutId(): Int

    open fun injectDependencies() {}

    open fun initView(view: View) {}

    open fun initState(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PassbaseSdk.flow().attach(this)
        injectDependencies()
        setContentView(getLayoutId())
        initView(findViewById(android.R.id.content))
        initState(savedInstanceState)
    }

    override fun onDestroy() {
        PassbaseSdk.flow().detach(this)
        super.onDestroy()
    }

    /**
     * Applies the SDK's language to the screen's resources, so its strings follow the selector.
     */
    class Customizer {
        fun applyTo(activity: AppCompatActivity) {
            val resources = activity.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(PassbaseSdk.language()))
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
