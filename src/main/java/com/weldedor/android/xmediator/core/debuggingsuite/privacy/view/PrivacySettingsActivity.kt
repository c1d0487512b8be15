/*
 * Hosts the privacy settings debug screen: it inflates the layout, gathers its views into a
 * binding, and collects two view model flows whose collectors write consent data into those views.
 * onCreate fixes the order: layout before binding since bind looks views up by id, dependencies
 * before observers since both lateinit fields are read there, and binding before observers since
 * the collectors read it. Copy buttons put the displayed TC or AC string on the clipboard.
 * onDestroy clears the view model and cancels the scope, which ends both collections.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrivacySettingsActivity : Activity() {

    /**
     * Both lateinit fields are set in initDependencies; reading them before onCreate has run
     * throws.
     */
    private lateinit var viewModel: PrivacySettingsViewModel
    private lateinit var mainScope: CoroutineScope
    /**
     * Internal so ConsentCollector and NetworksConsentCollector can write views through it;
     * assigned in bindViews.
     */
    internal lateinit var binding: PrivacySettingsActivityBinding

    companion object {
        /**
         * Starts the screen from any Context with a plain explicit intent carrying no extras.
         */
        fun launch(context: Context) {
            XMediatorLogger.info(Category.DebuggingSuite) { "Creating PrivacySettingsActivity..." }
            val intent = Intent(context, PrivacySettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Sets the text as the primary clip under the given label, replacing any previous clip, then
     * confirms with a short toast.
     */
    private fun copyToClipboard(label: String, text: String, confirmationMessage: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText(label, text))
        }
        Toast.makeText(this, confirmationMessage, Toast.LENGTH_SHORT).show()
    }

    private fun startObservers() {
        // Each flow gets its own coroutine because collect suspends until its flow completes or
        // the scope is cancelled, so one launch could not serve both.
        mainScope.launch {
            viewModel.consent.collect(ConsentCollector(this@PrivacySettingsActivity))
        }
        mainScope.launch {
            viewModel.networksConsent.collect(NetworksConsentCollector(this@PrivacySettingsActivity))
        }
    }

    private fun initDependencies() {
        viewModel = DIComponent.createPrivacySettingsViewModel()
        // The main dispatcher keeps the collectors' view writes on the UI thread.
        mainScope = CoroutineScope(CoroutineDispatchers().main)
    }

    private fun bindViews() {
        // Must run after setContentView, since bind looks views up in the inflated layout.
        binding = PrivacySettingsActivityBinding.bind(this)
        // Toolbar navigation closes the screen, which leads to onDestroy and the cancellation of
        // both collectors.
        binding.toolbar.setNavigationAction { finish() }
        binding.buttonCopyTcString.setOnClickListener(::onCopyTcStringClicked)
        binding.buttonCopyAcString.setOnClickListener(::onCopyAcStringClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.com_weldedor_color_x3m_red)
        setContentView(R.layout.com_weldedor_layout_activity_privacy_settings)
        // actionBar is null when the theme provides none, hence the safe call.
        actionBar?.hide()
        initDependencies()
        bindViews()
        startObservers()
    }

    /**
     * Copies the TextView text rather than a model value; the copy button is hidden whenever that
     * text would be the "N/D" placeholder.
     */
    private fun onCopyTcStringClicked(view: View) {
        copyToClipboard(
            label = "IABTCF_TCString",
            text = binding.tcStringTextView.text.toString(),
            confirmationMessage = getString(R.string.com_weldedor_string_iab_tcstring_copied)
        )
    }

    private fun onCopyAcStringClicked(view: View) {
        copyToClipboard(
            label = "IABTCF_AddtlConsent",
            text = binding.acStringTextView.text.toString(),
            confirmationMessage = getString(R.string.com_weldedor_string_iab_addtl_copied)
        )
    }

    override fun onDestroy() {
        viewModel.onCleared()
        // Cancelling mainScope stops both collect calls, so no collector writes to the views of a
        // destroyed activity.
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * Holds direct references to the screen's views so collectors and click handlers need no
     * repeated lookups; the private constructor leaves bind as the only way to build one.
     */
    class PrivacySettingsActivityBinding private constructor(
        val toolbar: X3MToolbar,
        val buttonCopyTcString: View,
        val buttonCopyAcString: View,
        val tcStringTextView: TextView,
        val acStringTextView: TextView,
        val consentInformationContainer: View,
        val gdprAppliesTextView: TextView,
        val usPrivacyTextView: TextView,
        val usPrivacyFlagTitle: View,
        val usPrivacyFlag: TextView,
        val childDirectedFlagTitle: View,
        val childDirectedFlag: TextView,
        val cmpIntegrationTitle: View,
        val vendorsListButton: View,
        val unsupportedVendors: TextView,
        val notGrantedVendors: TextView
    ) {
        companion object {
            /**
             * Each id must exist in the inflated layout with a matching view type; every view is
             * looked up once here and reused for the activity's lifetime.
             */
            fun bind(activity: PrivacySettingsActivity): PrivacySettingsActivityBinding {
                val toolbar: X3MToolbar = activity.findViewById(R.id.toolbar)
                val buttonCopyTcString: View = activity.findViewById(R.id.button_copy_tcstring)
                val buttonCopyAcString: View = activity.findViewById(R.id.button_copy_ac_string)
                val tcStringTextView: TextView = activity.findViewById(R.id.x3m_tcstring)
                val acStringTextView: TextView = activity.findViewById(R.id.x3m_additional_consent)
                val consentInformationContainer: View = activity.findViewById(R.id.x3m_consent_information_container)
                val gdprAppliesTextView: TextView = activity.findViewById(R.id.x3m_gdpr_applies)
                val usPrivacyTextView: TextView = activity.findViewById(R.id.x3m_us_privacy)
                val usPrivacyFlagTitle: View = activity.findViewById(R.id.x3m_title_us_privacy_flag)
                val usPrivacyFlag: TextView = activity.findViewById(R.id.x3m_us_privacy_flag)
                val childDirectedFlagTitle: View = activity.findViewById(R.id.x3m_title_child_directed_flag)
                val childDirectedFlag: TextView = activity.findViewById(R.id.x3m_child_directed_flag)
                val cmpIntegrationTitle: View = activity.findViewById(R.id.cmpIntegrationTitle)
                val vendorsListButton: View = activity.findViewById(R.id.vendorsListButton)
                val unsupportedVendors: TextView = activity.findViewById(R.id.unsupportedVendors)
                val notGrantedVendors: TextView = activity.findViewById(R.id.notGrantedVendors)
                return PrivacySettingsActivityBinding(
                    toolbar,
                    buttonCopyTcString,
                    buttonCopyAcString,
                    tcStringTextView,
                    acStringTextView,
                    consentInformationContainer,
                    gdprAppliesTextView,
                    usPrivacyTextView,
                    usPrivacyFlagTitle,
                    usPrivacyFlag,
                    childDirectedFlagTitle,
                    childDirectedFlag,
                    cmpIntegrationTitle,
                    vendorsListButton,
                    unsupportedVendors,
                    notGrantedVendors
                )
            }
        }
    }
}
