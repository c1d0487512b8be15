/*
 * Supplies the same Activity, fixed at construction, on every provide() call.
 */
package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity

class DefaultActivityProvider(private val activity: Activity): ActivityProvider {
    override fun provide(): Activity = activity

}
