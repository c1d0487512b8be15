package interpolator

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots and settles like a spring: amplitude sets how fast the swing dies out, frequency how
 * many swings there are before the animation ends at 1.
 */
class BounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
