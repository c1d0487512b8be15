/*
 * Shows the debugging suite main menu. onCreate inflates the layout, builds a main-thread scope
 * and the menu model, wires buttons to the report, in-app testing, privacy and developer screens,
 * and then collects the selected network to show or hide the partner panel. Feature toggles decide
 * which buttons appear. Finishing a test goes through a confirmation dialog before the model
 * clears the selection. onDestroy cancels the model's scope and then this activity's own scope.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsScreen
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.view.InAppNetworkTestingActivity
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.MainMenuContract
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.view.PrivacySettingsActivity
import com.weldedor.android.xmediator.core.debuggingsuite.report.view.IntegrationReportActivity
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.RemoteImageView
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.setNetworkImageUrlByName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Debugging Suite main menu activity.
 * UI orchestration: binds views and observes the selected network of [MainMenuContract].
 */
class DebuggingSuiteActivity : Activity() {

    /**
     * Both properties are set in initDependencies during onCreate; reading either one earlier
     * throws, because they are lateinit.
     */
    private lateinit var viewModel: MainMenuContract
    private lateinit var mainScope: CoroutineScope

    private fun initDependencies() {
        // The Main dispatcher lets the flow collection touch views directly.
        mainScope = CoroutineScope(Dispatchers.Main)
        // Only the contract is used, so any implementation DIComponent returns works here
        // unchanged.
        viewModel = DIComponent.createMainMenuViewModel()
    }

    private fun setupClickListeners() {
        findViewById<View>(R.id.iconToolbarClose).setOnClickListener { closeActivity(it) }
        findViewById<View>(R.id.buttonIntegrationReport).setOnClickListener { openIntegrationReport(it) }
        findViewById<View>(R.id.buttonInAppTesting).setOnClickListener { openInAppTesting(it) }
        findViewById<View>(R.id.buttonFinishTest).setOnClickListener { onFinishTestClick(it) }
        // With live testing off, both the in-app button and the partner panel are hidden;
        // updateSelectedPartnerUi applies the same rule again on every emission.
        if (!XMediatorToggles.liveTestingEnabled) {
            findViewById<View>(R.id.buttonInAppTesting).visibility = View.GONE
            findViewById<View>(R.id.containerSelectedPartner).visibility = View.GONE
        }
        // The privacy button is shown and wired only when the consent resolver is on; otherwise it
        // keeps whatever visibility the layout gives it.
        if (XMediatorToggles.isConsentResolverEnabled) {
            findViewById<View>(R.id.buttonPrivacySettings).visibility = View.VISIBLE
            findViewById<View>(R.id.buttonPrivacySettings).setOnClickListener { openPrivacySettings(it) }
        }
        addDeveloperSettingsButton()
    }

    private fun closeActivity(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun openIntegrationReport(@Suppress("UNUSED_PARAMETER") view: View) {
        IntegrationReportActivity.launch(this)
    }

    private fun openInAppTesting(@Suppress("UNUSED_PARAMETER") view: View) {
        InAppNetworkTestingActivity.launch(this)
    }

    private fun onFinishTestClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showStopTestDialog()
    }

    private fun openPrivacySettings(@Suppress("UNUSED_PARAMETER") view: View) {
        PrivacySettingsActivity.launch(this)
    }

    private fun addDeveloperSettingsButton() {
        // Returns before anything is created, so the button exists only when the toggle is on.
        if (!XMediatorToggles.debuggingSuiteDeveloperSettings) return
        val textView = TextView(this)
        textView.text = "Developer settings"
        textView.setOnClickListener { openDeveloperSettings(it) }

        // Converts 8dp to pixels with the system display metrics; for example, a density of 2.0
        // gives 16 px of padding on each side.
        val padding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
        // addContentView adds the text on top of the existing content instead of replacing it,
        // pinned at the bottom centre by the gravity above.
        addContentView(textView, layoutParams)
    }

    private fun openDeveloperSettings(@Suppress("UNUSED_PARAMETER") view: View) {
        DeveloperSettingsScreen.showIn(this)
    }

    private fun showStopTestDialog() {
        // The test is stopped only from the positive button; the negative button just lets the
        // dialog close.
        AlertDialog.Builder(this)
            .setTitle(R.string.com_weldedor_string_in_app_testing_dialog_title)
            .setMessage(R.string.com_weldedor_string_in_app_testing_dialog_stop_message)
            .setPositiveButton(R.string.com_weldedor_string_in_app_testing_dialog_stop_test) { dialog, which ->
                onStopTestConfirmed(dialog, which)
            }
            .setNegativeButton(R.string.com_weldedor_string_cancel) { dialog, which ->
                onStopTestCancelled(dialog, which)
            }
            .show()
    }

    private fun onStopTestConfirmed(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // The model clears the selection asynchronously; the partner panel hides only when the
        // selected network flow then emits null.
        viewModel.onFinishTestClicked()
    }

    private fun onStopTestCancelled(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // Nothing to do, the dialog just dismisses
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.com_weldedor_color_background)
        setContentView(R.layout.com_weldedor_layout_activity_debugging_suite)
        actionBar?.hide()
        // initDependencies must come first because the dialog handler and observeSelectedNetwork
        // use viewModel and mainScope, and every view lookup needs the layout set just above.
        initDependencies()
        setupClickListeners()
        observeSelectedNetwork()
    }

    override fun onDestroy() {
        // Both scopes are cancelled here: the model's own work first, then the collection that
        // feeds this activity's views.
        viewModel.onCleared()
        mainScope.cancel()
        super.onDestroy()
    }

    private fun observeSelectedNetwork() {
        mainScope.launch {
            // Runs until mainScope is cancelled in onDestroy; each emission, including the initial
            // null, refreshes the panel.
            viewModel.selectedNetwork.collect { selected ->
                updateSelectedPartnerUi(selected)
            }
        }
    }

    /**
     * Recomputes the in-app button and the partner panel visibility from scratch each time, so the
     * result depends only on the toggle and the latest value.
     */
    private suspend fun updateSelectedPartnerUi(selected: String?) {
        if (XMediatorToggles.liveTestingEnabled) {
            findViewById<View>(R.id.buttonInAppTesting).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.buttonInAppTesting).visibility = View.GONE
        }
        // For example, with live testing on, a name shows the panel with that name and its network
        // image, while null or a disabled toggle hides the panel.
        if (selected != null && XMediatorToggles.liveTestingEnabled) {
            findViewById<TextView>(R.id.containerSelectedPartnerPartnerName).text = selected
            findViewById<View>(R.id.containerSelectedPartner).visibility = View.VISIBLE
            val networkImageView = findViewById<RemoteImageView>(R.id.networkImage)
            networkImageView.setNetworkImageUrlByName(selected)
        } else {
            findViewById<View>(R.id.containerSelectedPartner).visibility = View.GONE
        }
    }

    companion object {
        fun launch(context: Context) {
            XMediatorLogger.info(Category.DebuggingSuite) { "Creating DebuggingSuiteActivity..." }
            val intent = Intent(context, DebuggingSuiteActivity::class.java)
            // NEW_TASK lets launch be called from a context that is not an activity, such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
