package adapter

import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.NftCollection

/**
 * A partner's NFT collection in the unlock-exclusives carousel (layout_collection_row binds it). The
 * only collection of a list takes the full width instead of a carousel card's.
 */
class CollectionItem(private val collection: NftCollection, private val single: Boolean) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_collection_row

    override fun data(): Any = collection

    override fun bind(root: View) {
        val params = root.layoutParams ?: return
        val inflatedWidth = inflatedWidths.getOrPut(root) { params.width }
        params.width = if (single) ViewGroup.LayoutParams.MATCH_PARENT else inflatedWidth
        root.layoutParams = params
    }

    private companion object {
        private val inflatedWidths = WeakHashMap<View, Int>()
    }
}
