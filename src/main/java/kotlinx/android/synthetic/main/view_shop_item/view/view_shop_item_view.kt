// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_shop_item:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_shop_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.TokenImageView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

val View.claimedFreebie: View
    get() = findViewById(R.id.claimedFreebie)

val View.currencyView: CurrencyView
    get() = findViewById(R.id.currencyView)

val View.discount: TextView
    get() = findViewById(R.id.discount)

val View.fullBackgroundImageDark: View
    get() = findViewById(R.id.fullBackgroundImageDark)

val View.fullPriceCurrencyIcon: TokenImageView
    get() = findViewById(R.id.fullPriceCurrencyIcon)

val View.fullPriceLayout: View
    get() = findViewById(R.id.fullPriceLayout)

val View.fullPriceText: TextView
    get() = findViewById(R.id.fullPriceText)

val View.popularBadge: View
    get() = findViewById(R.id.popularBadge)

val View.priceCurrencyIcon: TokenImageView
    get() = findViewById(R.id.priceCurrencyIcon)

val View.priceLayount: View
    get() = findViewById(R.id.priceLayount)

val View.priceText: TextView
    get() = findViewById(R.id.priceText)

val View.redBadge: View
    get() = findViewById(R.id.redBadge)

val View.rootLayout: FrameLayout
    get() = findViewById(R.id.rootLayout)

val View.timeToRefresh: TextView
    get() = findViewById(R.id.timeToRefresh)

val View.title: TextView
    get() = findViewById(R.id.title)
