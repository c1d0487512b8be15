/*
 * The three grades that BannerView.visibilityFor can return.
 */
package com.drabenex.xmediator.core.domain.banner

sealed class BannerVisibility {
    object Hidden : BannerVisibility()
    object Visible : BannerVisibility()
    object Obstructed : BannerVisibility()
}
