/*
 * Converts dp to pixels by screen density, rounded (10 dp at density 2.75 gives 28 px), and reads
 * string resources.
 */
package com.velvefen.passbase_sdk.managers.dimension

import android.content.Context
import kotlin.math.roundToInt

class DimensionProvider(private val context: Context) {

    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun getString(res: Int): String = context.getString(res)
}
