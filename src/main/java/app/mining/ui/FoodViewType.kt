/*
 * Shows one VirtualToken as a tappable food tile. The icon, background and rarity icon come from
 * the token, and a counter appears for more than one whole token. An expiry badge appears when the
 * season is ending and the token's currency expires this season. A tap hands the token to
 * FoodCallback. bind keeps the root view so getFoodImageCenter can later locate the image.
 * Equality and hash cover the token, the callback and the seasonEnding flag.
 */
package app.mining.ui

import adapter.ViewType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken

class FoodViewType(
    private val virtualToken: VirtualToken,
    private var callback: FoodCallback?,
    private var seasonEnding: Boolean
) : ViewType {
    private var rootView: View? = null
    override fun getLayoutId(): Int = 2131558686


    interface FoodCallback {
        fun onFoodClick(virtualToken: VirtualToken)
    }

    override fun bind(root: View) {
        rootView = root

        root.findViewById<FrameLayout>(R.id.foodContainer).addPressScaleEffect()
        root.findViewById<FrameLayout>(R.id.foodContainer).setOnClickListener {
            callback?.onFoodClick(virtualToken)
        }
        AvatarUtils.loadAnyImage(root.context, root.findViewById(R.id.foodImage), virtualToken.getIcon())
        root.findViewById<ImageView>(R.id.foodBackground).setImageResource(virtualToken.getFoodBackgroundRes())
        root.findViewById<ImageView>(R.id.foodRarityIcon).setImageResource(virtualToken.getFoodRarityIconRes())

        // The micro-token amount is divided by one million. 3,000,000 gives 3 and shows "3", while
        // 1,000,000 gives 1 and hides the counter.
        val amount = virtualToken.amountMicroTokens / 1_000_000
        if (amount > 1) {
            root.findViewById<CardView>(R.id.foodCounterLayout).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.foodCounter).text = amount.toString()
        } else {
            root.findViewById<CardView>(R.id.foodCounterLayout).visibility = View.GONE
        }

        root.findViewById<ImageView>(R.id.expireBadge).visibility =
            if (seasonEnding && virtualToken.currency.expiringThisSeason) View.VISIBLE else View.GONE
    }

    // Center of the food image in window coordinates.
    fun getFoodImageCenter(): IntArray {
        // Before bind, rootView is null, so the array stays zero and the offsets fall back to 0,
        // giving (0, 0).
        val location = IntArray(2)
        rootView?.findViewById<ImageView>(R.id.foodImage)?.getLocationInWindow(location)
        // Half the size is added to the top-left corner. An 80 x 60 image at (100, 200) gives
        // (140, 230), and an odd width loses the half pixel.
        location[0] = location[0] + (rootView?.findViewById<ImageView>(R.id.foodImage)?.width ?: 0) / 2
        location[1] = location[1] + (rootView?.findViewById<ImageView>(R.id.foodImage)?.height ?: 0) / 2
        return location
    }

    override fun data(): VirtualToken = virtualToken

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoodViewType) return false

        if (virtualToken != other.virtualToken) return false
        if (callback != other.callback) return false

        return seasonEnding == other.seasonEnding
    }

    fun getVirtualToken(): VirtualToken = virtualToken

    override fun hashCode(): Int {
        var result = virtualToken.hashCode()
        result = 31 * result + callback.hashCode()
        result = 31 * result + (if (seasonEnding) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FoodViewType(virtualToken=$virtualToken, callback=$callback, seasonEnding=$seasonEnding)"
    }
}
