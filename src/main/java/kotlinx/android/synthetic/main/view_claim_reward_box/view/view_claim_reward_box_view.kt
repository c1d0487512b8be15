// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_claim_reward_box:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_claim_reward_box.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView

/**
 * As in the other layouts, each read repeats the findViewById search from the receiver down, and a
 * missing id makes the read throw, because the getter's type is non-null.
 */
val View.backgroundView: View
    get() = findViewById(R.id.backgroundView)

val View.boxImage: ImageView
    get() = findViewById(R.id.boxImage)

val View.boxRewardLayout: View
    get() = findViewById(R.id.boxRewardLayout)

val View.currencyAmountTextView: TextView
    get() = findViewById(R.id.currencyAmountTextView)

val View.customReward: CurrencyView
    get() = findViewById(R.id.customReward)

val View.customRewardLayout: View
    get() = findViewById(R.id.customRewardLayout)

/**
 * customRewardsLayout and customRewardLayout above differ by one letter, and each getter looks up
 * the id spelled exactly as its own name.
 */
val View.customRewardsLayout: LinearLayout
    get() = findViewById(R.id.customRewardsLayout)

val View.foodDescriptionLayout: View
    get() = findViewById(R.id.foodDescriptionLayout)

val View.multipleCurrenciesLayout: View
    get() = findViewById(R.id.multipleCurrenciesLayout)

val View.multipleCurrenciesView: View
    get() = findViewById(R.id.multipleCurrenciesView)

val View.pressToContinueText: View
    get() = findViewById(R.id.pressToContinueText)

/**
 * Typed LinearLayout here, so callers get LinearLayout methods; the same name in the
 * searching_opponent_view package returns a plain View.
 */
val View.rewardLayout: LinearLayout
    get() = findViewById(R.id.rewardLayout)

val View.sunbeams: SunBeamsView
    get() = findViewById(R.id.sunbeams)
