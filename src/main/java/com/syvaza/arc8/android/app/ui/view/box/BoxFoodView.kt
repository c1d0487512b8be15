/*
 * Fills a horizontal strip with one probability tile per entry of a box, rarest first, and
 * overlaps the tiles when the screen is too narrow to fit them side by side. setData sorts the
 * box's own content list in place and rebuilds distributionLayout from scratch. It gives earlier
 * tiles a higher elevation so that they draw above later ones.
 */
package com.syvaza.arc8.android.app.ui.view.box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.shop.BoxProbability
import app.util.AppUtils
import app.shop.view2.BoxProbabilityView
import kotlin.math.roundToInt

class BoxFoodView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    var root = LayoutInflater.from(context).inflate(R.layout.view_box_food, this, true)

    // Orders the highest rarity first
    class RarityComparator : Comparator<BoxProbability> {
        override fun compare(p0: BoxProbability, p1: BoxProbability): Int = compareValues(p0.rarityIndex * -1, p1.rarityIndex * -1)
    }
    fun setData(
        box: Box
    ) {
        box.content.sortWith(RarityComparator())
        findViewById<LinearLayout>(R.id.distributionLayout).removeAllViews()
        // This is the usable width in dp after 24dp on each side. Each tile gets width/count minus
        // 52dp, and a negative result deepens the default -15dp overlap: for example, 300dp over 6
        // tiles gives 50-52=-2, so neighbouring tiles overlap by 17dp.
        val width = (AppUtils.getScreenWidthDp(context) - 24 - 24)
        val distance =
            width.toFloat() / box.content.size - 52
        var deltaLeftMargin = -15
        if (distance < 0) {
            deltaLeftMargin += distance.roundToInt()
        }
        var i = 0
        for (prob in box.content) {
            val probView = BoxProbabilityView(context, null)
            probView.setData(prob)
            // The first tile gets an elevation equal to the tile count and the last gets 1, so the
            // rarest tile sits on top.
            probView.elevation = (box.content.size - i).toFloat()
            val layoutParams = LinearLayout.LayoutParams(
                AppUtils.dpToPx(65, context),
                AppUtils.dpToPx(68, context)
            )
            layoutParams.marginStart =
                if (i != 0) {
                    AppUtils.dpToPx(deltaLeftMargin, context)
                } else {
                    AppUtils.dpToPx(-4, context)
                }

            layoutParams.marginEnd =
                if (i == box.content.size - 1) {
                    AppUtils.dpToPx(-4, context)
                } else {
                    0
                }
            probView.layoutParams = layoutParams
            findViewById<LinearLayout>(R.id.distributionLayout).addView(probView)
            i++
        }
    }
}
