/*
 * Contract of the finish screen: progress, auto close, animations, action button, styling.
 */
package com.velvefen.passbase_sdk.ui.finish

interface FinishView {
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
    fun scheduleAutoClose()
    fun startAnimations()
    fun prepareAnimation()
    fun setupActionButton()
    fun setCustomization()
}
