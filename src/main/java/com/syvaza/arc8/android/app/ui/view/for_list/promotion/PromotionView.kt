/*
 * A frame that inflates the promotion layout into itself and resizes its promotion card for two
 * display modes. In carousel mode, setIsCarousel makes the card 272dp tall with no side margins,
 * hides the ongoing badge, and shows the info button only when the promotion has a link. So
 * promotion should be assigned before that call. Otherwise the card is 320dp tall with 16dp side
 * margins. Child lookups go through findCachedView, which remembers each view it finds by id.
 */
package com.syvaza.arc8.android.app.ui.view.for_list.promotion

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.PartnerPromotion

class PromotionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Because the layout is inflated with attachToRoot true, inflate returns this frame itself
     * rather than the layout's own top view.
     */
    var root: View

    /**
     * Read only by setIsCarousel, to decide whether the info button is shown.
     */
    var promotion: PartnerPromotion? = null

    init {
        val inflater = LayoutInflater.from(context)
        root = inflater.inflate(R.layout.view_promotion, this, true)
    }

    private fun setIsCarousel(isCarousel: Boolean) {
        if (isCarousel) {
            findCachedView<CardView>(R.id.promotionCard)!!.let { promotionCard ->
                var promotionCardParams = promotionCard.layoutParams as FrameLayout.LayoutParams
                promotionCardParams.height = AppUtils.dpToPx(272, context)
                promotionCardParams.marginStart =
                    AppUtils.dpToPx(0, root.context)
                promotionCardParams.marginEnd =
                    AppUtils.dpToPx(0, root.context)
                // Assigning the params back, rather than only mutating them, asks the card to lay
                // itself out again with the new size.
                promotionCard.layoutParams = promotionCardParams
                findCachedView<TextView>(R.id.ongoingBadge)!!.visibility = View.GONE
                // TextUtils.isEmpty is true for both null and an empty link, so a missing
                // promotion also hides the button.
                if (!TextUtils.isEmpty(promotion?.link))
                    findCachedView<CardView>(R.id.infoBtn)!!.visibility = View.VISIBLE
                else
                    findCachedView<CardView>(R.id.infoBtn)!!.visibility = View.GONE
            }
        } else {
            // The non-carousel branch leaves the badge and info button visibility as an earlier
            // call set them.
            findCachedView<CardView>(R.id.promotionCard)!!.let { promotionCard ->
                var promotionCardParams = promotionCard.layoutParams as FrameLayout.LayoutParams
                promotionCardParams.height = AppUtils.dpToPx(320, context)
                promotionCardParams.marginStart =
                    AppUtils.dpToPx(16, context)
                promotionCardParams.marginEnd =
                    AppUtils.dpToPx(16, context)
                promotionCard.layoutParams = promotionCardParams
            }
        }
    }

    /**
     * Null lookups are never stored, so an id that is not found is searched again on every call.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    // looks a view up once by id and keeps it in the cache
    fun <T: View> findCachedView(viewId: Int): T? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null)
                viewCache[viewId] = view
        }
        // The cast is unchecked, so asking for the wrong T fails with a ClassCastException where
        // the caller uses the result.
        return view as T?
    }
}
