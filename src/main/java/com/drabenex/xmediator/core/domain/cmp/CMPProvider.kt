package com.drabenex.xmediator.core.domain.cmp

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import java.lang.ref.WeakReference

/**
 * A consent management platform the SDK drives: its privacy form and the automated consent
 * gathering run at init.
 */
interface CMPProvider {
    fun isPrivacyFormAvailable(context: Context): Boolean

    fun reset(context: Context)

    suspend fun showPrivacyOptionsForm(
        activity: WeakReference<Activity>,
        application: Application,
    ): Either<CMPError, Unit>

    suspend fun gatherConsent(
        activity: WeakReference<Activity>,
        application: Application,
    ): CMPAutomationResult
}

sealed class CMPError(val message: String) {
    class ShowPrivacyFormFailed(message: String) : CMPError(message)

    override fun toString(): String = message
}

/**
 * The CMP provider ships as a separate module; it is found by its class name and is absent when
 * the app does not include that module.
 */
object CMPProviderFactory {
    private const val PROVIDER_CLASSNAME = "com.drabenex.xmediator.cmp.XMediatorCMPProvider"

    fun get(): CMPProvider? = try {
        Class.forName(PROVIDER_CLASSNAME).getDeclaredConstructor().newInstance() as? CMPProvider
    } catch (e: ReflectiveOperationException) {
        null
    }
}
