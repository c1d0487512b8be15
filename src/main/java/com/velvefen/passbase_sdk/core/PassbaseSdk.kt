package com.velvefen.passbase_sdk.core

import android.content.Context
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.di.SdkComponents
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.ThemeMode
import com.velvefen.passbase_sdk.model.VerificationResult
import com.velvefen.passbase_sdk.ui.animation_screen.AnimationScreen
import com.velvefen.passbase_sdk.util.storage.SessionStorage

/**
 * Receives the end of a verification: [onFinish] with the result once the flow is done,
 * [onCancel] when the user leaves it or it fails (message null when the user closed it).
 */
interface VerificationCallback {
    fun onFinish(result: VerificationResult)
    fun onCancel(message: String?)
}

/**
 * The SDK's facade. PBInitProvider gives it its components at process start; [startVerification]
 * opens the flow and hands its end to a [VerificationCallback].
 */
object PassbaseSdk {

    private lateinit var components: SdkComponents

    fun setComponents(components: SdkComponents) {
        this.components = components
    }

    fun components(): SdkComponents = components

    /**
     * The flow opens on the loading screen, which starts the session on the verification server
     * and then shows the start screen. The email and metadata (the host's encrypted user data) go
     * with the session start.
     */
    fun startVerification(context: Context, email: String?, metadata: String?, callback: VerificationCallback) {
        session().reset(email, metadata)
        resultHandler().start(callback)
        AnimationScreen.start(context)
    }

    fun settings(): SdkConfig = components.settings

    fun flow(): FlowController = components.flowController

    fun resultHandler(): ResultHandler = components.resultHandler

    fun session(): SessionStorage = components.sessionStorage()

    fun themeMode(): ThemeMode = settings().themeMode

    fun documentTypes(): Array<DocumentType> = settings().documentTypes

    fun language(): String = settings().language

    fun setLanguage(code: String) {
        settings().language = code
    }

    /**
     * Languages offered by the selector: display name, flag drawable and the codes that select
     * it; the first code is the one stored.
     */
    fun languages(): MutableList<Triple<String, Int, Array<String>>> = mutableListOf(
        Triple("English", R.drawable.gb, arrayOf("en", "us", "gb")),
        Triple("Deutsch", R.drawable.de, arrayOf("de", "at", "ch")),
        Triple("Français", R.drawable.fr, arrayOf("fr")),
        Triple("Español", R.drawable.es, arrayOf("es"))
    )
}
