/*
 * Tracks where the verification stands in an ordered list of steps and opens each step's screen on
 * the most recently attached activity. Screens register through attach and detach. The step list
 * is recomputed from the shared SdkConfig on every call, so the index, the progress values and the
 * has* queries all follow the latest server settings. start and showStart reset the position, next
 * advances it, and finish closes every attached activity and hands the outcome to ResultHandler.
 * One overlay view, held here, is shared by showLoading, hideLoading and the info queries.
 */
package com.velvefen.passbase_sdk.core

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.data.callback.ResultCallback
import com.velvefen.passbase_sdk.model.ThemeMode
import com.velvefen.passbase_sdk.session.SessionManager
import com.velvefen.passbase_sdk.ui.additional_document_verification.AdditionalDocumentVerificationScreen
import com.velvefen.passbase_sdk.ui.close_confirmation.CloseConfirmationScreen
import com.velvefen.passbase_sdk.ui.consent_screen.ConsentScreen
import com.velvefen.passbase_sdk.ui.country.CountryScreen
import com.velvefen.passbase_sdk.ui.email_screen.EmailScreen
import com.velvefen.passbase_sdk.ui.error.ErrorScreen
import com.velvefen.passbase_sdk.ui.finish.FinishScreen
import com.velvefen.passbase_sdk.ui.identity_document_check.IdentityDocumentScreen
import com.velvefen.passbase_sdk.ui.liveness_check.LivenessScreen
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import com.velvefen.passbase_sdk.ui.uploading.UploadingScreen

/**
 * The verification's steps, in order, as the session's settings shape them; it opens each step's
 * screen, keeps the progress, and ends the flow by closing every SDK screen and reporting the end.
 */
class FlowController(
    private val settings: SdkConfig,
    private val sessionManager: SessionManager,
    private val resultHandler: ResultHandler
) {

    /**
     * Declaration order is the flow order; steps() filters values(), which keeps that order.
     */
    enum class Step { START, CONSENT, COUNTRY, EMAIL, DOCUMENT, ADDITIONAL_DOCUMENT, LIVENESS, UPLOADING, FINISH }

    /**
     * Screens in attach order; the last one is the context for every screen this class opens.
     */
    private val activities = mutableListOf<Activity>()
    /**
     * A position in steps(), not in Step.values(): with documents, additional documents and selfie
     * all off, index 4 is UPLOADING.
     */
    private var index = 0
    private var overlay: View? = null

    /**
     * START, CONSENT, COUNTRY, EMAIL, UPLOADING and FINISH are always kept, so the list never has
     * fewer than six entries and the progress divisions never divide by zero.
     */
    private fun steps(): List<Step> = Step.values().filter {
        when (it) {
            Step.DOCUMENT -> settings.documents.isNotEmpty()
            Step.ADDITIONAL_DOCUMENT -> settings.additionalDocuments.isNotEmpty()
            Step.LIVENESS -> settings.selfieRequired
            else -> true
        }
    }

    fun attach(activity: Activity) {
        // Attaching the same activity again keeps its single entry at its first position.
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun detach(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Starts a session on the verification server; the callback gets its key and whether the
     * server took it.
     */
    fun start(callback: ResultCallback<String>) {
        index = 0
        sessionManager.start(callback)
    }

    fun next() {
        // At the last step the index stays and that step's screen is opened again.
        if (index < steps().size - 1) index++
        open(steps()[index])
    }

    fun canGoBack(): Boolean = index > 1

    fun goBack() {
        // Only moves the index, never below 0, and opens no screen.
        if (index > 0) index--
    }

    fun isBackButtonVisible(): Boolean = canGoBack()

    /**
     * Integer percent at the start of the current step; with all nine steps and index 2, 2*100/9 =
     * 22.
     */
    fun fromProgress(): Int = index * 100 / steps().size

    /**
     * Percent at the end of the step; the same case gives (2+1)*100/9 = 33.
     */
    fun toProgress(): Int = (index + 1) * 100 / steps().size

    fun hasSelfieVideo(): Boolean = steps().contains(Step.LIVENESS)

    fun hasDocument(): Boolean = steps().contains(Step.DOCUMENT)

    fun hasPassport(): Boolean = has("PASSPORT")

    fun hasDriversLicense(): Boolean = has("DRIVERS_LICENSE")

    fun hasNationalIdCard(): Boolean = has("NATIONAL_ID_CARD")

    fun hasHealthInsuranceCard(): Boolean = has("HEALTH_INSURANCE_CARD")

    fun hasProofOfAddress(): Boolean = has("PROOF_OF_ADDRESS")

    fun hasCovidVaccinationCard(): Boolean = has("COVID_VACCINATION_CARD")

    /**
     * Matches the ids that SdkConfig.update builds from the documents and additionalDocuments
     * arrays.
     */
    private fun has(id: String) = settings.documentTypes.any { it.id == id }

    /**
     * Shows the start screen of a session the server has started.
     */
    fun showStart() {
        // Resetting here makes next() count on from START once the start screen is shown.
        index = 0
        activities.lastOrNull()?.let { StartScreen.start(it) }
    }

    /**
     * Shows the logged-in finish screen of a session the server had already approved.
     */
    fun showFinished() {
        activities.lastOrNull()?.let { FinishScreen.launch(it, true) }
    }

    /**
     * The user asks to leave: the close confirmation decides.
     */
    fun close() {
        CloseConfirmationScreen.launch(activities.lastOrNull())
    }

    fun reportError(isFinish: Boolean, message: String?) {
        ErrorScreen.launchWithMessage(activities.lastOrNull(), isFinish, message)
    }

    /**
     * Ends the flow: every SDK screen closes and the host hears the end once.
     */
    fun finish(success: Boolean, error: String? = null) {
        // Iterates a copy, so changes to the list while activities finish do not disturb the loop.
        activities.toList().forEach { it.finish() }
        activities.clear()
        overlay = null
        // ResultHandler.close reports only the first time, so later finish calls still close
        // screens but do not call the host again.
        resultHandler.close(success, error)
    }

    /**
     * Paints the screen's parent in the theme's background and fades it in.
     */
    fun applyTheme(activity: Activity, parentId: Int) {
        activity.findViewById<View>(parentId)?.apply {
            // Opaque black for the dark theme and opaque white for any other; if the view is not
            // found, both the paint and the 300 ms fade are skipped.
            setBackgroundColor(if (settings.themeMode == ThemeMode.DARK) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            alpha = 0f
            animate().setDuration(300).alpha(1f).start()
        }
    }

    /**
     * Covers the screen with a spinner (and the uploading note) until [hideLoading].
     */
    fun showLoading(activity: Activity, showUploadText: Boolean) {
        // Removing the previous overlay first keeps at most one on screen and in the field.
        hideLoading()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        overlay = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(0xCCFFFFFF.toInt())
            // Clickable, so taps land on the overlay and do not reach the screen beneath it.
            isClickable = true
            addView(ProgressBar(activity))
            if (showUploadText) addView(TextView(activity).apply { setText(R.string.passbase_uploading) })
        }
        content.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hideLoading() {
        // Removes the view from whatever parent holds it; with no overlay this only clears the
        // field.
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun isInfoShown(): Boolean = overlay != null

    fun hideInfo() = hideLoading()

    private fun open(step: Step) {
        // With no attached activity the step is not shown, although next() has already moved the
        // index.
        val context = activities.lastOrNull() ?: return
        when (step) {
            Step.START -> StartScreen.start(context)
            Step.CONSENT -> ConsentScreen.start(context, settings.acceptedCountries)
            Step.COUNTRY -> CountryScreen.start(context, settings.acceptedCountries)
            Step.EMAIL -> EmailScreen.launch(context)
            Step.DOCUMENT -> IdentityDocumentScreen.start(context, settings.documents)
            Step.ADDITIONAL_DOCUMENT -> AdditionalDocumentVerificationScreen.start(context, settings.additionalDocuments)
            Step.LIVENESS -> LivenessScreen.launch(context)
            Step.UPLOADING -> UploadingScreen.start(context)
            Step.FINISH -> FinishScreen.launch(context, false)
        }
    }
}
