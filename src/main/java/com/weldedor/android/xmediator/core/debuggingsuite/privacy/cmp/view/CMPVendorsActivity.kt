/*
 * Screen listing ad-network consent states that are collected from a view model flow. onCreate
 * sets up the view model and a main-dispatcher scope, binds the toolbar and list, then starts
 * collecting; onDestroy clears the view model and cancels the scope. Each Success emission
 * appends, for every non-empty group, a subtitle followed by one row per vendor. The groups come
 * in a fixed order: unsupported, TCF not granted and AC not granted shown in red, then TCF granted
 * and AC granted in the default colour. launch() is the entry point from any Context.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view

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
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworkConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CMPVendorsActivity : Activity() {

    /**
     * All three are set during onCreate; onDestroy uses viewModel and mainScope and so relies on
     * initDependencies having run.
     */
    private lateinit var viewModel: CMPVendorsViewModel
    private lateinit var mainScope: CoroutineScope
    private lateinit var binding: CMPVendorsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.com_weldedor_color_x3m_red)
        // The content view must be set before setupToolbar, because the binding looks views up by
        // id.
        setContentView(R.layout.com_weldedor_layout_activity_cmp_vendors)
        actionBar?.hide()

        // The order matters: the collector uses viewModel and mainScope from initDependencies, and
        // binding from setupToolbar.
        initDependencies()
        setupToolbar()
        collectNetworksConsent()
    }

    override fun onDestroy() {
        // This is a plain Activity, so the view model is cleared by hand before the scope is
        // cancelled.
        viewModel.onCleared()
        // Cancelling stops the collector, so no rows are added to a destroyed activity.
        mainScope.cancel()
        super.onDestroy()
    }

    private fun initDependencies() {
        viewModel = DIComponent.createCMPVendorsViewModel()
        // The main dispatcher lets the collector add views directly.
        mainScope = CoroutineScope(CoroutineDispatchers().main)
    }

    private fun setupToolbar() {
        binding = CMPVendorsActivityBinding.bind(this)

        binding.toolbar.setNavigationAction {
            finish()
        }
    }

    private fun collectNetworksConsent() =
        mainScope.launch {
            viewModel.networksConsent.collect { networkConsent ->
                if (networkConsent is NetworksConsent.NotAvailable) {
                    return@collect
                }
                when (networkConsent) {
                    is NetworksConsent.Success -> {
                        // A header appears only for a non-empty group. For example, a Success with
                        // two unavailable networks and all other lists empty yields one subtitle
                        // and two red rows.
                        if (networkConsent.unavailableNetworks.isNotEmpty()) {
                            addSubtitle(
                                binding.networksConsentList,
                                R.string.com_weldedor_string_unsupported
                            )

                            networkConsent.unavailableNetworks.forEach { vendor ->
                                addVendorItem(
                                    binding.networksConsentList,
                                    vendor,
                                    showInRed = true
                                )
                            }
                        }

                        if (networkConsent.tcfNotGrantedNetworks.isNotEmpty()) {
                            addSubtitle(
                                binding.networksConsentList,
                                R.string.com_weldedor_string_tcf_not_granted
                            )

                            networkConsent.tcfNotGrantedNetworks.forEach { vendor ->
                                addVendorItem(
                                    binding.networksConsentList,
                                    vendor,
                                    showInRed = true
                                )
                            }
                        }

                        if (networkConsent.acNotGrantedNetworks.isNotEmpty()) {
                            addSubtitle(
                                binding.networksConsentList,
                                R.string.com_weldedor_string_ac_not_granted
                            )

                            networkConsent.acNotGrantedNetworks.forEach { vendor ->
                                addVendorItem(
                                    binding.networksConsentList,
                                    vendor,
                                    showInRed = true
                                )
                            }
                        }

                        // The granted groups omit showInRed, so their rows use the on-background
                        // colour.
                        if (networkConsent.tcfGrantedNetworks.isNotEmpty()) {
                            addSubtitle(
                                binding.networksConsentList,
                                R.string.com_weldedor_string_tcf_granted
                            )

                            networkConsent.tcfGrantedNetworks.forEach { vendor ->
                                addVendorItem(binding.networksConsentList, vendor)
                            }
                        }

                        if (networkConsent.acGrantedNetworks.isNotEmpty()) {
                            addSubtitle(
                                binding.networksConsentList,
                                R.string.com_weldedor_string_ac_granted
                            )

                            networkConsent.acGrantedNetworks.forEach { vendor ->
                                addVendorItem(binding.networksConsentList, vendor)
                            }
                        }
                    }

                    NetworksConsent.NotAvailable ->
                        {
                        }
                }
            }
        }

    private fun addSubtitle(container: LinearLayout, subtitleRes: Int) {
        // The view is inflated unattached so it takes the container's layout params, then added
        // explicitly.
        val subtitle = LayoutInflater.from(this)
            .inflate(
                R.layout.com_weldedor_list_item_cpm_list_subtitle,
                container, false
            ) as TextView
        subtitle.text = getString(subtitleRes)
        container.addView(subtitle)
    }

    /**
     * Builds one vendor row: the name is coloured red or on-background according to showInRed, and
     * the vendor-id line is shown only when vendorId is non-null.
     */
    private fun addVendorItem(
        container: LinearLayout,
        item: NetworkConsent,
        showInRed: Boolean = false
    ) {
        val vendor = LayoutInflater.from(this)
            .inflate(
                R.layout.com_weldedor_list_item_cmp_vendor,
                container, false
            )
        vendor.findViewById<TextView>(R.id.name).apply {
            text = item.name
            setTextColor(
                ContextCompat.getColor(
                    vendor.context,
                    if (showInRed) {
                        R.color.com_weldedor_color_x3m_red
                    } else {
                        R.color.com_weldedor_color_on_background
                    }
                )
            )
        }

        val vendorId = item.vendorId
        vendor.findViewById<TextView>(R.id.vendorId).apply {
            // GONE rather than INVISIBLE, so a row without an id takes no space for it.
            if (vendorId == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The id is passed as a string into the formatted resource; a vendorId of 755, for
                // example, is inserted as "755".
                text = container.context.getString(R.string.com_weldedor_string_vendor_id, vendorId.toString())
            }
        }

        container.addView(vendor)
    }

    /**
     * The private constructor means instances come only from bind. bind must run after
     * setContentView, since both views are found by id on the activity.
     */
    class CMPVendorsActivityBinding private constructor(
        val toolbar: X3MToolbar,
        val networksConsentList: LinearLayout
    ) {

        companion object {
            fun bind(activity: CMPVendorsActivity): CMPVendorsActivityBinding {
                return CMPVendorsActivityBinding(
                    toolbar = activity.findViewById(R.id.toolbar),
                    networksConsentList = activity.findViewById(R.id.networks_consent_list)
                )
            }
        }
    }

    companion object {
        /**
         * Logs, then starts the activity with an explicit intent that carries no extras.
         */
        fun launch(context: Context) {
            XMediatorLogger.info(Category.DebuggingSuite) { "Creating CMPVendorsActivity..." }
            context.startActivity(Intent(context, CMPVendorsActivity::class.java))
        }
    }
}
