package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity

/**
 * The activity the SDK creates its ads with.
 */
interface ActivityProvider {
    fun provide(): Activity?
}
