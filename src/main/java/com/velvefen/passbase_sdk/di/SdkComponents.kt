/*
 * Builds the SDK's services once per SdkComponents instance and hands them out through accessors,
 * so every caller of one instance shares the same objects. SdkConfig and SessionStorage are the
 * shared state: the session manager, the uploader, the flow controller and the presenters hold the
 * same settings or storage, so what one writes the others read. The internal accessors keep the
 * liveness and microblink UI objects inside the SDK module.
 */
package com.velvefen.passbase_sdk.di

import android.content.Context
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.FlowController
import com.velvefen.passbase_sdk.core.ResultHandler
import com.velvefen.passbase_sdk.core.SdkConfig
import com.velvefen.passbase_sdk.data.callback.upload.Uploader
import com.velvefen.passbase_sdk.m.d.BitmapManager
import com.velvefen.passbase_sdk.m.g.ConsentRecordFactory
import com.velvefen.passbase_sdk.m.l.ImageLoader
import com.velvefen.passbase_sdk.managers.analytics.Analytics
import com.velvefen.passbase_sdk.managers.animation.DocumentAnimator
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.dimension.DimensionProvider
import com.velvefen.passbase_sdk.managers.haptic.HapticManager
import com.velvefen.passbase_sdk.managers.permission.PermissionManager
import com.velvefen.passbase_sdk.session.SessionManager
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualPresenter
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualUICommander
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualView
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessNavigator
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraService
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualNavigator
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualPresenter
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualView
import com.velvefen.passbase_sdk.util.storage.SessionStorage

/**
 * The SDK's object graph, built once per process from the application context.
 */
class SdkComponents private constructor(context: Context) {

    /**
     * The server URL and API key are read once here, from string resources.
     */
    val settings = SdkConfig(context.getString(R.string.passbase_server_url), context.getString(R.string.passbase_api_key))
    /**
     * The single store that the uploader reads the session's email, country, consent and selfie
     * from, and saves results into.
     */
    private val sessionStorage = SessionStorage()
    private val analytics = Analytics()
    /**
     * Property initializers run top to bottom, and each may only use properties declared above it;
     * moving one above its dependency fails to compile.
     */
    private val sessionManager = SessionManager(settings, sessionStorage)
    private val uploader = Uploader(settings, sessionStorage)
    val resultHandler = ResultHandler()
    /**
     * Takes the same resultHandler the facade exposes, so finish reaches the callback that
     * startVerification registered.
     */
    val flowController = FlowController(settings, sessionManager, resultHandler)
    private val delayHelper = DelayHelper()
    private val dimensionProvider = DimensionProvider(context)
    private val documentAnimator = DocumentAnimator()
    private val imageLoader = ImageLoader()
    private val hapticManager = HapticManager(context)
    private val consentRecordFactory = ConsentRecordFactory()
    private val bitmapManager = BitmapManager()
    /**
     * One CameraService serves both the liveness and the microblink presenters.
     */
    private val cameraService = CameraService()
    private val permissionManager = PermissionManager()
    private val livenessNavigator = LivenessNavigator()
    private val livenessManualView = LivenessManualView()
    /**
     * Each presenter gets the view and navigator built just above it, which are also exposed, so
     * screens and presenter work on the same instances.
     */
    private val livenessManualPresenter = LivenessManualPresenter(livenessManualView, cameraService, livenessNavigator, settings)
    private val livenessManualUICommander = LivenessManualUICommander(livenessManualView, livenessNavigator)
    private val microblinkManualView = MicroblinkManualView()
    private val microblinkManualNavigator = MicroblinkManualNavigator()
    private val microblinkManualPresenter =
        MicroblinkManualPresenter(microblinkManualView, cameraService, permissionManager, microblinkManualNavigator, sessionStorage)

    fun analytics() = analytics
    fun sessionStorage() = sessionStorage
    fun sessionManager() = sessionManager
    fun uploader() = uploader
    fun delayHelper() = delayHelper
    fun dimensionProvider() = dimensionProvider
    fun documentAnimator() = documentAnimator
    fun imageLoader() = imageLoader
    fun hapticManager() = hapticManager
    fun consentRecordFactory() = consentRecordFactory
    fun bitmapManager() = bitmapManager
    fun cameraService() = cameraService
    fun permissionManager() = permissionManager
    internal fun livenessNavigator() = livenessNavigator
    internal fun livenessManualView() = livenessManualView
    internal fun livenessManualPresenter() = livenessManualPresenter
    internal fun livenessManualUICommander() = livenessManualUICommander
    internal fun microblinkManualView() = microblinkManualView
    internal fun microblinkManualPresenter() = microblinkManualPresenter
    internal fun microblinkManualNavigator() = microblinkManualNavigator

    companion object {
        /**
         * Passing the application context keeps the long-lived graph from holding an activity;
         * DimensionProvider and HapticManager keep this context.
         */
        fun create(context: Context) = SdkComponents(context.applicationContext)
    }
}
