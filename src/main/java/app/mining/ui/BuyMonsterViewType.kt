/*
 * Binds a list item holding one button whose click calls the callback's onSelectionCleared. It
 * also sets the item's width to half of the screen width less padding. Equality and hash depend
 * only on the callback.
 */
package app.mining.ui

import adapter.ViewType
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class BuyMonsterViewType(
    private var callback: MonsterViewType.MonsterCallback?
) : ViewType {
    private var rootView: View? = null
    override fun getLayoutId(): Int = 2131558706

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyMonsterViewType) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // A null callback hashes to 0 through Kotlin's Any?.hashCode.
        return callback.hashCode()
    }

    override fun bind(root: View) {
        rootView = root

        root.findViewById<ButtonView>(R.id.buyBeastsBtn).setOnClickListener {
            callback?.onSelectionCleared()
        }

        // The cast throws ClassCastException if rootLayout's params are not
        // RecyclerView.LayoutParams.
        val layoutParams = root.findViewById<FrameLayout>(R.id.rootLayout).layoutParams
            as RecyclerView.LayoutParams

        // The width is computed in dp and converted to pixels. A 360 dp screen gives (360 - 24) /
        // 2 = 168 dp, and integer division makes 361 dp give 168 too.
        layoutParams.width = AppUtils.dpToPx(calculateItemWidth(root.context), root.context)

        root.findViewById<FrameLayout>(R.id.rootLayout).layoutParams = layoutParams
    }

    private fun calculateItemWidth(context: Context): Int {
        val screenWidth = AppUtils.getScreenWidthDp(context)
        val horizontalPadding = 24
        return (screenWidth - horizontalPadding) / 2
    }

    override fun data(): Boolean = true

    override fun toString(): String {
        return "BuyMonsterViewType(callback=$callback)"
    }
}
