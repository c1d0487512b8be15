package app.image

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs
import kotlin.math.min

/**
 * Carousel item scale: the centred item (position 0) at centerScale, items one place or more
 * away at sideScale, and linearly in between.
 */
class ScaleTransformer(private val centerScale: Float, private val sideScale: Float) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        val scale = centerScale + (sideScale - centerScale) * min(abs(position), 1f)
        item.scaleX = scale
        item.scaleY = scale
    }
}
