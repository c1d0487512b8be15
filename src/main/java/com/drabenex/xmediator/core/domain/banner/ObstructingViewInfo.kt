/*
 * Mutable description of a view by class, parent class and content description.
 */
package com.drabenex.xmediator.core.domain.banner

data class ObstructingViewInfo(
    var className: String? = null,
    var parentClassname: String? = null,
    var contentDescription: String? = null,
)
