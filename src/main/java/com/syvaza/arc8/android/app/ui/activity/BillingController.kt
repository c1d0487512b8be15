/*
 * Wraps one BillingClient for the activity: every query and purchase first passes through
 * connected, which runs the action at once when the client is ready or after a setup that ends
 * with OK. The callback of the latest launched purchase receives onPurchasesUpdated, routed by its
 * runtime type to BillingCallback or PurchaseCallback.
 */
package com.syvaza.arc8.android.app.ui.activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The activity's Google Play Billing: the shop, the play screen and the season pass query product
 * details and owned purchases through it, and launch a purchase; the outcome goes back to the
 * caller that launched the purchase.
 */
class BillingController(private val activity: MainActivityTabBar) : MainActivityTabBar.BillingInterface, PurchasesUpdatedListener {

    /**
     * The controller is the client's purchases listener, so every purchase result arrives in
     * onPurchasesUpdated below.
     */
    private val client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()

    /** Who launched the purchase in progress: a BillingCallback or a PurchaseCallback. */
    private var purchaseCallback: Any? = null

    /**
     * When setup ends with any code but OK the action is not run, so the caller's callback is not
     * called for that request.
     */
    private fun connected(action: () -> Unit) {
        if (client.isReady) {
            action()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) action()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Both product query paths share this; the billing result is ignored and only the details list
     * is handed on.
     */
    private fun queryDetails(products: List<QueryProductDetailsParams.Product>, result: (List<ProductDetails>) -> Unit) = connected {
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, details ->
            result(details)
        }
    }

    override fun queryProductDetails(params: List<QueryProductDetailsParams.Product>, callback: MainActivityTabBar.BillingCallback) =
        queryDetails(params) { callback.onProductDetails(it.toMutableList()) }

    override fun queryProducts(products: List<QueryProductDetailsParams.Product>, callback: MainActivityTabBar.BillingCallback) =
        queryProductDetails(products, callback)

    /**
     * Overload for PurchaseCallback callers, which receive the details through
     * onProductDetailsUpdated instead of onProductDetails.
     */
    fun queryProducts(products: List<QueryProductDetailsParams.Product>, callback: MainActivityTabBar.PurchaseCallback) =
        queryDetails(products) { callback.onProductDetailsUpdated(it) }

    override fun queryPurchases(callback: MainActivityTabBar.BillingCallback) = connected {
        // Only one-time in-app products are queried; subscriptions are not part of the result.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, purchases ->
            callback.onPurchasesReceived(purchases)
        }
    }

    /** Connects, then hands the purchases the user already owns to the callback. */
    override fun startConnection(callback: MainActivityTabBar.BillingCallback) = queryPurchases(callback)

    fun purchase(productDetails: ProductDetails, viewModel: MainActivityTabBar.BillingCallback) = launch(productDetails, viewModel)

    fun launchPurchase(productDetails: ProductDetails, callback: MainActivityTabBar.PurchaseCallback) = launch(productDetails, callback)

    private fun launch(productDetails: ProductDetails, callback: Any) = connected {
        // The callback is stored before the flow starts and replaces any earlier one, so only the
        // latest caller receives purchase results.
        purchaseCallback = callback
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
        ).build()
        client.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A result that arrives with no stored callback matches neither branch and is ignored.
        when (val callback = purchaseCallback) {
            is MainActivityTabBar.BillingCallback -> callback.onPurchasesUpdated(billingResult, purchases)
            is MainActivityTabBar.PurchaseCallback -> callback.onPurchasesUpdated(billingResult, purchases)
        }
    }
}
