/*
 * Contract for ads shown on an Activity, with show results reported through a settable listener.
 */
package com.drabenex.xmediator.core.domain.mediation.adapters

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener

interface Showable {

    var showListener: AdapterShowListener?

    fun show(activity: Activity)
}
