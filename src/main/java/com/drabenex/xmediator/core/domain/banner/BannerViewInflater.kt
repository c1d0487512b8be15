/*
 * Builds the banner's view tree: a BannerView root holding one fixed-size FrameLayout container,
 * centered horizontally and sized from the banner's dp dimensions. inflate swaps an embeddable's
 * view into that container, and destroy empties both and drops them, after which inflate does
 * nothing.
 */
package com.drabenex.xmediator.core.domain.banner

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.math.roundToInt

internal class BannerViewInflater(
    private val context: Context,
    private val bannerSize: Banner.Size
) : EmbeddableInflater {

    override var view: ViewGroup? = BannerView(context)
    override var viewable: Viewable? = view as? BannerView

    private var container: ViewGroup? = FrameLayout(context)

    init {
        view?.apply {
            if (XMediatorToggles.isBannerBlockDescendantsFocusabilityEnabled) {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // The container must be the root's first child, because BannerView.visibilityFor looks
            // for the ad view at child 0 of child 0.
            addView(container, FrameLayout.LayoutParams(dpToPx(bannerSize.width), dpToPx(bannerSize.height)).also {
                it.gravity = Gravity.CENTER_HORIZONTAL
            })
        }
    }

    private fun dpToPx(dp: Int): Int {
        // For example, 320 dp at density 2.75 gives 880 px.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    override fun destroy() {
        container?.removeAllViews()
        view?.removeAllViews()
        container = null
        view = null
    }

    override fun inflate(embeddable: Embeddable) {
        container?.run {
            // Clearing first keeps at most one ad view in the container; an embeddable without a
            // view leaves it empty.
            removeAllViews()
            embeddable.view?.let { addView(it) }
        }
    }
}
