// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_special_offer:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_special_offer.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

/**
 * Every read runs findViewById from the receiver down and throws when the id is absent, since each
 * getter promises a non-null view.
 */
val View.bottomPadding: View
    get() = findViewById(R.id.bottomPadding)

val View.boxFoodView: com.syvaza.arc8.android.app.ui.view.box.BoxFoodView
    get() = findViewById(R.id.boxFoodView)

/**
 * buyBtn casts to ButtonView and boxFoodView casts to BoxFoodView, both named in full. A different
 * class under either id fails the cast when the property is read.
 */
val View.buyBtn: com.syvaza.arc8.android.app.ui.view.common.ButtonView
    get() = findViewById(R.id.buyBtn)

val View.description: TextView
    get() = findViewById(R.id.description)

val View.discountEnded: TextView
    get() = findViewById(R.id.discountEnded)

val View.discountLayout: View
    get() = findViewById(R.id.discountLayout)

val View.discountText: TextView
    get() = findViewById(R.id.discountText)

val View.fullBackgroundImage: ImageView
    get() = findViewById(R.id.fullBackgroundImage)

val View.fullPriceCurrencyIcon: com.syvaza.arc8.android.app.ui.view.TokenImageView
    get() = findViewById(R.id.fullPriceCurrencyIcon)

val View.fullPriceLayout: View
    get() = findViewById(R.id.fullPriceLayout)

val View.fullPriceText: TextView
    get() = findViewById(R.id.fullPriceText)

/**
 * rootLayout is a FrameLayout here but a LinearLayout in the view_battle_result_reward and
 * view_tournament_dynamic_prize_pool_progress accessors, so the import decides which type a caller
 * gets.
 */
val View.rootLayout: FrameLayout
    get() = findViewById(R.id.rootLayout)

val View.title: TextView
    get() = findViewById(R.id.title)
