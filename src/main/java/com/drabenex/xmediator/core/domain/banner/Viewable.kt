/*
 * Exposes a view's shown state as a StateFlow and area-based visibility.
 */
package com.drabenex.xmediator.core.domain.banner

import kotlinx.coroutines.flow.StateFlow

internal interface Viewable {
    val beingShownFlow: StateFlow<ViewVisibility>
    fun visibilityFor(visibleArea: VisibleArea): BannerVisibility
}
