// Stand-in for Google Play Billing's QueryProductDetailsParams (com.android.billingclient:billing).
package com.android.billingclient.api

/**
 * These builders check nothing. An unset product id or type builds as an empty string, where the
 * library's Product builder throws on a missing id or type.
 */
class QueryProductDetailsParams private constructor(val products: List<Product>) {

    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var products: List<Product> = emptyList()
        fun setProductList(products: List<Product>) = apply { this.products = products }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Stand-in for Google Play Billing's QueryPurchasesParams. */
class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        /**
         * This stub defaults the type to INAPP, so build never fails here. The library's build
         * throws when no product type was set.
         */
        private var productType = BillingClient.ProductType.INAPP
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Stand-in for Google Play Billing's BillingFlowParams. */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {

    class ProductDetailsParams private constructor(val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(productDetails!!)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
