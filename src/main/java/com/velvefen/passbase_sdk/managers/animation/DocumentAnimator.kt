package com.velvefen.passbase_sdk.managers.animation

import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.model.DocumentType

enum class ScreenType { SCREEN_START, SCREEN_LIVENESS, SCREEN_FINISH }

/**
 * Puts the Lottie animation of a screen or a document type on a view and plays it.
 */
class DocumentAnimator {

    fun playAnimation(screen: ScreenType, view: LottieAnimationView) {
        view.setAnimation(if (screen == ScreenType.SCREEN_FINISH) R.raw.le_verified_liveness else R.raw.le_lock)
        view.playAnimation()
    }

    fun setAnimation(document: DocumentType, view: LottieAnimationView) {
        view.setAnimation(R.raw.le_lock)
    }
}
