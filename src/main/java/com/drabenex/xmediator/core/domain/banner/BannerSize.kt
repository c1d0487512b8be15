/*
 * Maps each public banner size onto a fixed width and height pair, one object per size.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.api.Banner

@Deprecated(message = "Used only to maintain backwards compatibility with adapters.")
sealed class BannerSize(val width: Int, val height: Int) {
    object Phone : BannerSize(320, 50)
    object Tablet : BannerSize(728, 90)
    object Mrec : BannerSize(300, 250)

    companion object {
        /**
         * The when has no else branch, so it must cover every Banner.Size, and a new size needs a
         * branch here.
         */
        fun from(bannerSize: Banner.Size) =
            when (bannerSize) {
                Banner.Size.Phone -> Phone
                Banner.Size.Tablet -> Tablet
                Banner.Size.Mrec -> Mrec
            }
    }
}
