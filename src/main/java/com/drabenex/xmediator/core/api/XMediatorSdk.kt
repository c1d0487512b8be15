package com.drabenex.xmediator.core.api

import android.app.Activity
import android.content.Context

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.DebuggingSuiteActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object XMediatorSdk {

    /**
     * This call will initialize XMediator's SDK.
     *
     * @param activity to initialize the SDK.
     * @param appKey is the identifier of your application.
     * @param initSettings is a class to configure advanced settings like consent information.
     * @param initCallback will be called once the SDK is initialized.
     * @param mediationCallback will be called once each mediation placement is completed.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        activity: Activity,
        appKey: String,
        initSettings: InitSettings = InitSettings(),
        initCallback: (InitResult) -> Unit,
        mediationCallback: (MediationResult) -> Unit = {},
    ) {
        // All work is delegated. Because of @JvmOverloads, Java callers may also omit
        // mediationCallback, or both mediationCallback and initSettings.
        DIComponent.initializer.initialize(activity, appKey, initSettings, initCallback, mediationCallback)
    }

    /**
     * Opens the debugging suite.
     *
     * @param context The context used to launch the debugging suite.
     */
    @JvmStatic
    fun openDebuggingSuite(context: Context) {
        DebuggingSuiteActivity.launch(context)
    }

    @JvmStatic
    fun setUserProperties(userProperties: UserProperties) {
        DIComponent.userPropertiesServiceExternal.update(userProperties)
    }

    /**
     * This method will allow you to set your user's consent for XMediator, after your user granted its
     * consent using your CMP.
     *
     * @param consentInformation is an entity that represents the granted consent or your user an your app.
     */
    @JvmStatic
    fun setConsentInformation(consentInformation: ConsentInformation) {
        // The save runs on a new IO coroutine and this call returns before it finishes. A
        // getConsentInformation made right after may not see the new value yet.
        CoroutineScope(Dispatchers.IO).launch {
            DIComponent.consentRepository.save(consentInformation)
        }
    }

    /**
     * This call will retrieve all the consent information that the user saved.
     *
     * @return the consent information.
     */
    @JvmStatic
    fun getConsentInformation(): ConsentInformation {
        // Reads the stored consent on the caller's thread and waits for the result.
        return DIComponent.consentRepository.sync
    }
}
