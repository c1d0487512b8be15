/*
 * Fills one row of a box's contents list from a BoxProbability, writing the chance or name, image,
 * background, rarity icon and amount into the views of the layout that getLayoutId names. bind
 * looks up each view by id on every call and returns nothing; data hands the same model back.
 */
package app.shop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.AvatarUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.shop.BoxProbability

data class BoxProbabilityViewType(private val model: BoxProbability) : ViewType {
    private var rootView: View? = null

    override fun bind(root: View) {
        rootView = root
        // Below 100 the row shows the chance, so a probability of 35 reads "35%". At 100 or more,
        // the item's name from getName, resolved with the row's context, replaces the percentage.
        if (model.probability < 100) root.findViewById<TextView>(R.id.description).text =
            "${model.probability}%" else root.findViewById<TextView>(R.id.description).text =
            model.getName(root.context)
        AvatarUtils.loadAnyImage(
            root.context, root.findViewById<ImageView>(R.id.foodImage), model.image
        )
        root.findViewById<ImageView>(R.id.foodImage).setBackgroundResource(model.background)
        root.findViewById<ImageView>(R.id.foodRarityIcon)
            .setImageResource(model.rarityIconWithShadow)
        root.findViewById<TextView>(R.id.foodCounter).text = model.amountText
        // The counter and its "x" label share one color resource, resolved against the row's
        // context, so both always match.
        root.findViewById<TextView>(R.id.foodCounter)
            .setTextColor(ContextCompat.getColor(root.context, model.textColor))
        root.findViewById<TextView>(R.id.foodCounterX)
            .setTextColor(ContextCompat.getColor(root.context, model.textColor))

    }

    override fun data(): BoxProbability {
        return model
    }

    override fun getLayoutId(): Int {
        return R.layout.view_holder_probability
    }


}
