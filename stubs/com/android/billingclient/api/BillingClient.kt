// Stand-in for Google Play Billing's client (com.android.billingclient:billing), which needs the
// Play Store app's billing service. Nothing is paid here: a purchase flow answers
// BILLING_UNAVAILABLE with no purchase. The store knows only the products and purchases a test
// puts in PlayStoreStandIn; answers reach the listeners on the main thread, as the real client's do.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())
    private var ready = false

    val isReady: Boolean get() = ready

    fun startConnection(listener: BillingClientStateListener) {
        ready = true
        main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        ready = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val details = params.products.mapNotNull { p -> PlayStoreStandIn.products[p.productId]?.takeIf { it.productType == p.productType } }
        main.post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), details) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = PlayStoreStandIn.purchases.filter { p -> p.products.all { PlayStoreStandIn.products[it]?.productType == params.productType } }
        main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned) }
    }

    /** Opens no payment sheet: only a purchase a test has set for the product is delivered. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val ids = params.productDetailsParamsList.map { it.productDetails.productId }
        val bought = PlayStoreStandIn.purchases.filter { p -> p.products.any { it in ids } }
        val answer = if (bought.isEmpty()) result(BillingResponseCode.BILLING_UNAVAILABLE, "No payment method")
        else result(BillingResponseCode.OK)
        main.post { listener?.onPurchasesUpdated(answer, bought.ifEmpty { null }) }
        return answer
    }

    private fun result(code: Int, message: String = "") = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}
