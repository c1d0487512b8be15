/*
 * Draws a box-probability cell, a LinearLayout that inflates its own layout into itself. setData
 * fills the food image with its background, the rarity icon, and the counter text with its color
 * from a BoxProbability. Child views are found by id through a small cache.
 */
package app.shop.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.shop.BoxProbability

class BoxProbabilityView : LinearLayout {
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Inflated with attach set to true, so the layout's views become children of this view while
     * the property initializers run.
     */
    var root: View? = LayoutInflater.from(context).inflate(R.layout.view_box_probability, this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun setData(boxProbability: BoxProbability) {
        // Each id must be in the layout: findCachedView returns null for a missing id, and the
        // non-null cast then throws.
        AvatarUtils.helper.loadAnyImage(context, findCachedView(R.id.foodImage) as ImageView, boxProbability.image)
        (findCachedView(R.id.foodImage) as ImageView).setBackgroundResource(boxProbability.background)
        (findCachedView(R.id.foodRarityIcon) as ImageView).setImageResource(boxProbability.rarityIconWithShadow)
        (findCachedView(R.id.foodCounter) as TextView).text = boxProbability.amountText
        (findCachedView(R.id.foodCounter) as TextView).setTextColor(ContextCompat.getColor(context, boxProbability.textColor))
    }


    /**
     * Found views are cached by id. A miss is not cached, so a missing id is searched again on
     * every call.
     */
    fun findCachedView(resourceId: Int): View? {
        var childView = viewCache[resourceId]
        if (childView != null) {
            return childView // View already cached...
        }
        // Find the view and update the cache..
        childView = findViewById(resourceId)
        if (childView != null) {
            viewCache[resourceId] = childView
        }
        return childView
    }
}
