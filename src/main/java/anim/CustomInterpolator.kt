package anim

import android.view.animation.Interpolator

/**
 * The slide-in curve of the opponent search cards: starts fast and eases out at the end.
 */
class CustomInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
