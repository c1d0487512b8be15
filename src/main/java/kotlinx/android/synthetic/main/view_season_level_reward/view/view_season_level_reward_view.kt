// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_season_level_reward:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_season_level_reward.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

val View.backgroundView: View
    get() = findViewById(R.id.backgroundView)

val View.boxImage: ImageView
    get() = findViewById(R.id.boxImage)

val View.collectBtn: View
    get() = findViewById(R.id.collectBtn)

val View.premiumCheckBadge: View
    get() = findViewById(R.id.premiumCheckBadge)

val View.premiumLockBadge: View
    get() = findViewById(R.id.premiumLockBadge)

val View.standardCheckBadge: View
    get() = findViewById(R.id.standardCheckBadge)

val View.standardLockBadge: View
    get() = findViewById(R.id.standardLockBadge)

val View.reward: CurrencyView
    get() = findViewById(R.id.reward)
