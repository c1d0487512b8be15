/*
 * Displays the debugging suite's integration report: app and consent details, adapter lists, and a
 * share action. onCreate builds a main-dispatcher coroutine scope and gets a presenter from
 * DIComponent. setUpUi and collectNetworkInfo then start coroutines that collect the presenter's
 * flows and write each emission into the views. The share button only notifies the presenter; the
 * text to share comes back through the shareInfo flow. onDestroy cancels the scope before clearing
 * the presenter.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syvaza.arc8.android.app.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.report.presentation.IntegrationReportContract
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.RemoteImageView
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.setNetworkImageUrlByName
import com.weldedor.android.xmediator.core.debuggingsuite.utils.addShareButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class IntegrationReportActivity : Activity() {

    /**
     * Both lateinit fields are set in onCreate. onDestroy reads them, so they must be assigned
     * before anything that can fail.
     */
    private lateinit var presenter: IntegrationReportContract
    private lateinit var mainScope: CoroutineScope

    companion object {
        fun launch(context: Context) {
            XMediatorLogger.info(Category.DebuggingSuite) { "Creating IntegrationReportActivity..." }
            val intent = Intent(context, IntegrationReportActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be created before setUpUi and collectNetworkInfo, which launch into it. A fresh
        // scope is made on every onCreate.
        mainScope = CoroutineScope(CoroutineDispatchers().main)
        window.statusBarColor = ContextCompat.getColor(this, R.color.com_weldedor_color_x3m_red)
        setContentView(R.layout.com_weldedor_layout_activity_integration_report)
        actionBar?.hide()
        // Assigned before setUpUi because the toolbar lambda and every collector below read it.
        presenter = DIComponent.createDebuggerSuitePresenter()
        setUpUi()
        collectNetworkInfo()
    }

    override fun onDestroy() {
        // Cancelling first stops all collectors before onCleared runs, so no emission reaches the
        // views or a cleared presenter.
        mainScope.cancel()
        presenter.onCleared()
        super.onDestroy()
    }

    private fun setUpUi() {
        val toolbar = findViewById<X3MToolbar>(R.id.toolbar)
        toolbar.setNavigationAction { finish() }
        // The click produces no result here. The report arrives later on presenter.shareInfo,
        // collected below, which opens the chooser.
        toolbar.buttons {
            addShareButton {
                presenter.onShareClicked()
            }
        }

        // Each emission overwrites every field, so the screen always shows the latest app info.
        mainScope.launch {
            presenter.appInfoUI.collect {
                XMediatorLogger.debug(Category.DebuggingSuite) {
                    "App info -> appKey: ${it.appKey}, SDK Version: ${it.sdkVersion}, " +
                            "App Version: ${it.appVersion}, Bundle ID: ${it.bundleId}"
                }
                findViewById<TextView>(R.id.app_key).text = it.appKey
                findViewById<TextView>(R.id.sdk_version).text = it.sdkVersion
                findViewById<TextView>(R.id.app_version).text = it.appVersion
                findViewById<TextView>(R.id.bundle_id).text = it.bundleId
                findViewById<TextView>(R.id.ifa_id).text = it.ifa
                findViewById<TextView>(R.id.xifa_id).text = it.xIfa
                // The consent section is managed only while the consent resolver toggle is off.
                // Otherwise its visibility stays as the layout defines it. It is hidden only when
                // both values are null. For example, hasConsent true and doNotSell null shows
                // "true" and "N/D".
                if (XMediatorToggles.isConsentResolverEnabled.not()) {
                    findViewById<View>(R.id.x3m_consent_information).visibility = View.VISIBLE
                    val hasConsent = it.consentInformation.hasUserConsent
                    val doNotSell = it.consentInformation.doNotSell
                    if (hasConsent == null && doNotSell == null) {
                        findViewById<View>(R.id.x3m_consent_information).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.x3m_consent_information).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.x3m_has_user_consent_id).text = hasConsent?.toString() ?: "N/D"
                        findViewById<TextView>(R.id.x3m_do_not_sell_id).text = doNotSell?.toString() ?: "N/D"
                    }
                }
            }
        }
        // A separate launch lets this collection run alongside the app info one. Placed inside the
        // first block, it would start only after that collect returned.
        mainScope.launch {
            presenter.shareInfo.collect { info ->
                shareReport(info)
            }
        }
    }

    private fun collectNetworkInfo() {
        mainScope.launch {
            presenter.networkInfo.collect { info ->
                when {
                    info == NetworkInfo.SdkNotInitialized -> showIntegrationsMessage(
                        R.string.com_weldedor_string_sdk_integrations_missing_init
                    )
                    info == NetworkInfo.Failed -> showIntegrationsMessage(
                        R.string.com_weldedor_string_sdk_integrations_init_failed
                    )
                    info is NetworkInfo.Success -> {
                        // A Success with no adapters shows the empty message instead of either
                        // list.
                        if (info.hasNoAdapters()) {
                            showIntegrationsMessage(R.string.com_weldedor_string_sdk_integrations_empty)
                        } else {
                            // Both calls append rows with addView. Nothing here removes earlier
                            // rows.
                            showSuccessAdapters(info.successAdapters)
                            showMissingAdapters(info.missingAdapters)
                        }
                    }
                }
            }
        }
    }

    @Suppress("MagicNumber")
    private fun showMissingAdapters(missingAdapters: List<NetworkStatus.MissingAdapter>) {
        val partnerListLayout = findViewById<LinearLayout>(R.id.adapter_missing_integrations)
        // An empty list hides the whole missing section, header included.
        if (missingAdapters.isEmpty()) {
            findViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
        } else {
            findViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.VISIBLE
            missingAdapters.forEach { missingAdapter ->
                XMediatorLogger.debug(Category.DebuggingSuite) { "Missing adapter for ${missingAdapter.name}" }
                addMissingAdapterItem(missingAdapter, partnerListLayout)
            }
        }
    }

    @Suppress("MagicNumber")
    private fun addMissingAdapterItem(
        item: NetworkStatus.MissingAdapter,
        partnerListLayout: LinearLayout
    ) {
        // Passing the parent with attachToRoot false applies its layout params without attaching.
        // The row is attached once, at addView below; attaching it here as well would give it two
        // parents.
        val itemView = LayoutInflater.from(this).inflate(
            R.layout.com_weldedor_layout_list_item_missing_partner,
            partnerListLayout,
            false
        )

        itemView.findViewById<TextView>(R.id.tv_network_name).text = item.name
        itemView.findViewById<TextView>(R.id.tv_adapter_error).text = item.error


        // The logo is chosen by the network name alone, the same way as for successful rows.
        itemView.findViewById<RemoteImageView>(R.id.iv_network_image).setNetworkImageUrlByName(item.name)

        partnerListLayout.addView(itemView)
    }

    @Suppress("MagicNumber")
    private fun addSuccessAdapterItem(
        item: NetworkStatus.Successful,
        partnerListLayout: LinearLayout
    ) {
        val itemView = LayoutInflater.from(this).inflate(
            R.layout.com_weldedor_layout_list_item_success_partner,
            partnerListLayout,
            false
        )

        // Name, SDK version and adapter version come straight from the Successful item, with no
        // formatting.
        itemView.findViewById<TextView>(R.id.tv_network_name).text = item.name
        itemView.findViewById<TextView>(R.id.tv_sdk_version).text = item.sdkVersion
        itemView.findViewById<TextView>(R.id.tv_adapter_version).text = item.adapterVersion


        itemView.findViewById<RemoteImageView>(R.id.iv_network_image).setNetworkImageUrlByName(item.name)

        partnerListLayout.addView(itemView)
    }

    @Suppress("MagicNumber")
    private fun showSuccessAdapters(successAdapters: List<NetworkStatus.Successful>) {
        val partnerListLayout = findViewById<LinearLayout>(R.id.sdk_integrations)
        // The shared error TextView shows the empty message when there are no successful adapters
        // and is hidden otherwise.
        if (successAdapters.isEmpty()) {
            findViewById<TextView>(R.id.sdk_integrations_error_message).apply {
                visibility = View.VISIBLE
                text = resources.getText(R.string.com_weldedor_string_sdk_integrations_empty)
            }
        } else {
            findViewById<TextView>(R.id.sdk_integrations_error_message).visibility = View.GONE
            successAdapters.forEach { adapter ->
                XMediatorLogger.debug(Category.DebuggingSuite) {
                    "Found ${adapter.name} adapter version ${adapter.adapterVersion}"
                }
                addSuccessAdapterItem(adapter, partnerListLayout)
            }
        }
    }

    /**
     * Used for every non-list outcome: the missing section is hidden and the given string resource
     * fills the error TextView.
     */
    private fun showIntegrationsMessage(resource: Int) {
        findViewById<View>(R.id.x3m_missing_integrations_view).visibility = View.GONE
        findViewById<TextView>(R.id.sdk_integrations_error_message).apply {
            visibility = View.VISIBLE
            text = getString(resource)
        }
    }

    private fun shareReport(report: ShareInfo) {
        // A plain-text ACTION_SEND carrying the report's JSON. The chooser lets the user pick the
        // receiving app.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, report.toJsonString())
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Integration report")
        startActivity(shareIntent)
    }
}
