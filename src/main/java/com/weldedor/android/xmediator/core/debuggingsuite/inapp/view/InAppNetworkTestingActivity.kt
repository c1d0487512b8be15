/*
 * Shows the list of networks for in-app testing and lets the user start or stop a test on one,
 * asking for confirmation in a dialog first. onCreate builds the coroutine scope, the view model
 * and the adapter, wires up the list and the toolbar, and then starts collecting the view model's
 * flows. Each networks emission refreshes the list and records which row is selected, and that
 * index decides which dialog a click opens. A navigation Exit finishes the activity, and onDestroy
 * cancels the collectors.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.view

import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView

import androidx.core.content.ContextCompat

import com.syvaza.arc8.android.app.R
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.InAppNetworkTestingContract
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.Navigation
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.adapter.NetworkItemView
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.adapter.NetworksListAdapter
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class InAppNetworkTestingActivity : Activity() {

    private lateinit var viewModel: InAppNetworkTestingContract
    private lateinit var adapter: NetworksListAdapter
    private lateinit var mainScope: CoroutineScope
    // -1 when no network is selected
    private var selectedPosition: Int = -1

    private fun observeState() {
        mainScope.launch {
            viewModel.networks.collect { networks ->
                selectedPosition = networks.indexOfFirst { it.isSelected }
                adapter.submitList(networks)
            }
        }
        mainScope.launch {
            viewModel.navigation.collect { navigation ->
                when (navigation) {
                    is Navigation.Exit -> finish()
                }
            }
        }
    }

    private fun setupAdapter() {
        // Because the scope uses Dispatchers.Main, the flow collectors update the adapter on the
        // UI thread; the scope lives until onDestroy cancels it.
        mainScope = CoroutineScope(Dispatchers.Main)
        viewModel = DIComponent.createInAppNetworkTestingViewModel()
        adapter = NetworksListAdapter()
        adapter.onItemClickListener = { onNetworkClicked(it) }
    }

    private fun setupViews() {
        findViewById<ListView>(R.id.networksList).apply {
            this.adapter = this@InAppNetworkTestingActivity.adapter
            // The cast expects every row view the adapter hands to the ListView to be a
            // NetworkItemView; any other view type would throw ClassCastException here.
            setRecyclerListener { recycleItemView(it) }
        }
        findViewById<X3MToolbar>(R.id.toolbar).setNavigationAction { finish() }
    }

    private fun recycleItemView(it: View) {
        (it as NetworkItemView).onViewRecycled()
    }

    private fun onNetworkClicked(networkPosition: Int) {
        // Clicking the row that is already selected offers to stop the test, and any other row
        // offers to start one. While selectedPosition is -1, every click leads to the start
        // dialog.
        if (networkPosition == selectedPosition) {
            showStopDialog()
        } else {
            showStartDialog(networkPosition)
        }
    }

    private fun showStartDialog(networkPosition: Int) {
        // The position is captured when the row is clicked, and the view model hears of it only on
        // the positive button; Cancel does nothing.
        AlertDialog.Builder(this)
            .setTitle(R.string.com_weldedor_string_in_app_testing_dialog_title)
            .setMessage(R.string.com_weldedor_string_in_app_testing_dialog_start_message)
            .setPositiveButton(R.string.com_weldedor_string_in_app_testing_dialog_start_test) { _, _ -> viewModel.onNetworkSelected(networkPosition) }
            .setNegativeButton(R.string.com_weldedor_string_cancel) { _, _ -> }
            .show()
    }

    private fun showStopDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.com_weldedor_string_in_app_testing_dialog_title)
            .setMessage(R.string.com_weldedor_string_in_app_testing_dialog_stop_message)
            .setPositiveButton(R.string.com_weldedor_string_in_app_testing_dialog_stop_test) { _, _ -> viewModel.stopTest() }
            .setNegativeButton(R.string.com_weldedor_string_cancel) { _, _ -> }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.com_weldedor_color_x3m_red)
        setContentView(R.layout.com_weldedor_layout_activity_in_app_network_testing)
        actionBar?.hide()

        // Order matters: observeState reads the lateinit scope, view model and adapter, and
        // setupViews reads the adapter, so setupAdapter must run first.
        setupAdapter()
        setupViews()
        observeState()
    }

    override fun onDestroy() {
        // Clearing the listener stops the adapter from keeping a lambda that calls back into this
        // destroyed activity.
        adapter.onItemClickListener = null
        mainScope.cancel()
        super.onDestroy()
    }

    companion object {

        fun launch(context: Context) {
            XMediatorLogger.info(Category.DebuggingSuite) { "Creating InAppNetworkTestingActivity..." }
            context.startActivity(Intent(context, InAppNetworkTestingActivity::class.java))
        }
    }
}
