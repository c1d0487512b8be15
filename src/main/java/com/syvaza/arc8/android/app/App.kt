/*
 * Application subclass that starts Koin dependency injection on the main thread in onCreate, then
 * launches parallel IO coroutines to set up Firebase, Remote Config, Facebook, AppsFlyer
 * attribution, a preference reset, activity tracking and a shared video cache. The companion
 * object holds process-wide state: the application context, the exoplayer SimpleCache exposed
 * read-only through cache, and the activity last started or resumed. AppsFlyer conversion data for
 * non-organic installs is copied into RemotePrefs under media_source and campaign. onCreate does
 * not wait for the setup coroutines, so readers of cache may see null while they are still
 * running.
 */
package com.syvaza.arc8.android.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import org.koin.android.ext.koin.androidContext
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import com.syvaza.arc8.android.app.R
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import app.di.AppModules
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.cache.RemotePrefs
import org.koin.core.context.startKoin

class App : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Assigned only by initCache, so the cache getter returns null until that coroutine has
         * finished.
         */
        private var videoCache: SimpleCache? = null

        val cache: SimpleCache? get() = videoCache
        /**
         * Set on start and resume, and cleared on destroy only when the destroyed activity is the
         * same instance, so a background activity being destroyed does not wipe a newer foreground
         * one.
         */
        private var currentActivity: Activity? = null

        /**
         * Assigned first thing in onCreate, before any coroutine reads it; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()

        // currentThreadTimeMillis is CPU time used by the main thread so far, not wall-clock time.
        val areGC = SystemClock.currentThreadTimeMillis();
        Log.d("TIMESTAMP:", areGC.toString())
        appContext = applicationContext
        // Started synchronously, before the coroutines, so injected dependencies exist by the time
        // onCreate returns.
        startKoin {
            androidContext(applicationContext)
            modules(listOf(AppModules.appModule))
        }
        // Each child launch runs independently on the IO pool with no ordering among them, and the
        // scope is not cancelled with any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            launch { initFirebase(appContext) }
            launch { initRemoteConfig() }
            launch { initFacebook() }
            launch { initAppsFlyer() }
            launch { resetReferralTooltip() }
            launch { registerActivityLifecycleCallbacks(this@App) }
            launch { initCache(this@App) }
        }

    }

    private fun initAppsFlyer() {

        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                conversionData?.let {
                    for (attrName in it) {
                        Log.i("App flyer: conversion_attribute:  ${attrName.key} = ${attrName.value}", "")
                    }
                    // TextUtils.equals is null-safe, so a missing or non-String af_status simply
                    // fails the check and nothing is stored.
                    val status = conversionData["af_status"] as? String
                    if (TextUtils.equals(status, "Non-organic")) {
                        (conversionData["media_source"] as? String)?.let { mediaSource ->
                            RemotePrefs.putString(
                                applicationContext,
                                "media_source",
                                mediaSource
                            )
                        }
                        (conversionData["campaign"] as? String)?.let { campaign ->
                            RemotePrefs.putString(
                                applicationContext,
                                "campaign",
                                campaign
                            )
                        }
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.e("App flyer: error onAttributionFailure :  $errorMessage", "")
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                data?.let { attributionData ->
                    attributionData.forEach {
                        Log.d("App flyer: onAppOpen_attribute: ${it.key} ${it.value}", "")
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Log.e("App flyer: error onAttributionFailure :  $errorMessage", "")
            }
        }

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, applicationContext)
        // start must follow init so that the key and conversion listener set above are in place
        // when tracking begins.
        AppsFlyerLib.getInstance().start(this);
    }

    private fun initFacebook() {
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)
    }


    private fun initFirebase(appContext: Context) {
        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Firebase configuration
        FirebaseAnalytics.getInstance(appContext).setAnalyticsCollectionEnabled(true)
    }

    private fun initRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches are throttled to one per 2 * 60 = 120 seconds, and a fetch gives up after 10 *
        // 60 = 600 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(2 * 60)
            .setFetchTimeoutInSeconds(10 * 60).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults serve reads until fetchAndActivate succeeds; its result is not
        // observed, so a failed fetch leaves the defaults active.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate()
    }

    private fun initCache(app: App) {
        // 100 * 1024 * 1024 = 104,857,600 bytes; above that, the least recently used cached spans
        // are evicted.
        val evictor = LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L)
        // The null check keeps one SimpleCache per process, since SimpleCache locks its directory
        // and a second instance on cacheDir would throw.
        if (videoCache == null)
            videoCache = SimpleCache(cacheDir, evictor, StandaloneDatabaseProvider(app))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    private fun resetReferralTooltip() {
        // Runs on every process start, so the tooltip flag is false again after each launch.
        RemotePrefs.putBoolean(this, "showed_referral_reward_tooltip", false)
    }
}
