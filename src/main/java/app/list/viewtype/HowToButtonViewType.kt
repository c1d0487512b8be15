/*
 * Describes a tappable "how to" row showing the image from its panel data. Taps go to a required
 * callback, and the row gets a press-scale effect.
 */
package app.list.viewtype

import android.view.View
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.HowToPanelData
import kotlinx.android.synthetic.main.item_how_button.view.*

class HowToButtonViewType(private val model: HowToPanelData, private var callback: HowToCallback) : ViewType {

    // Every instance uses the same layout; only the image and the callback vary.
    override fun getLayoutId(): Int = R.layout.item_how_button

    override fun data(): HowToPanelData = model

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HowToButtonViewType) return false
        if (model != other.model) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        // The callback is non-null, so it is hashed directly with no 0 fallback, matching the
        // non-null comparison in equals.
        result = 31 * result + (callback.hashCode())
        return result
    }

    override fun toString(): String {
        return "HowToButtonViewType(model=$model, callback=$callback)"
    }

    override fun bind(root: View) {
        // imageRes must be a drawable resource id, because it is passed to setImageResource.
        root.image.setImageResource(model.imageRes)

        // The effect and the listener sit on the whole row, so a tap anywhere in it triggers
        // callback.onClick().
        root.addPressScaleEffect()
        root.setOnClickListener { callback.onClick() }
    }

    interface HowToCallback {
        fun onClick()
    }

}
