// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_transaction:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_transaction.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.divider: View
    get() = findViewById(R.id.divider)

val View.giftIcon: ImageView
    get() = findViewById(R.id.giftIcon)

val View.handshakeIcon: View
    get() = findViewById(R.id.handshakeIcon)

val View.minusIcon: View
    get() = findViewById(R.id.minusIcon)

val View.plusIcon: View
    get() = findViewById(R.id.plusIcon)

val View.plusMinus: TextView
    get() = findViewById(R.id.plusMinus)

val View.rewardIcon: View
    get() = findViewById(R.id.rewardIcon)

val View.showBscScanBtn: View
    get() = findViewById(R.id.showBscScanBtn)

val View.time: TextView
    get() = findViewById(R.id.time)

val View.title: TextView
    get() = findViewById(R.id.title)

val View.value: TextView
    get() = findViewById(R.id.value)

val View.withdrawIcon: View
    get() = findViewById(R.id.withdrawIcon)
