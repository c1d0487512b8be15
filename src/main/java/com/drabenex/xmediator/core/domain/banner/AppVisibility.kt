package com.drabenex.xmediator.core.domain.banner

/**
 * Whether the app is on screen (resumed) or in the background.
 */
enum class AppVisibility {
    Foreground,
    Background,
}

/**
 * Whether a banner view is attached and shown.
 */
enum class ViewVisibility {
    Shown,
    Hidden,
}
