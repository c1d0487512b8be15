/*
 * Contract of the animation screen: customization, lock animation, delayed finish.
 */
package com.velvefen.passbase_sdk.ui.animation_screen

interface AnimationView {
    fun setCustomization()
    fun playLockAnimation()
    fun finishAfterDelay()
}
