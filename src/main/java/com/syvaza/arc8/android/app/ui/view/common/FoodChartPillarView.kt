/*
 * Shows a rarity pillar whose background and rarity banner are chosen by setData from a rarity
 * string. Both images use the same mapping: the lowercased string is compared against the three
 * AppConfig2 rarity values, and any other value falls back to the 0 banners. Child views are
 * looked up by id once and then cached.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.AppConfig2
import com.syvaza.arc8.android.app.R

class FoodChartPillarView
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    // Inflating with attachToRoot true returns the parent passed in, so root refers to this view
    // itself.
    var root: View?

    init {
        this.root = LayoutInflater.from(context).inflate(R.layout.view_food_chart_pillar, this, true)
    }

    fun setData(foodRarity: String) {
        getChildView<ImageView>(R.id.backgroundImage)!!.setImageResource(
            when (foodRarity.lowercase()) {
                AppConfig2.rarity1() -> R.drawable.trophy_banner_1
                AppConfig2.rarity2() -> R.drawable.trophy_banner_2
                AppConfig2.rarity3() -> R.drawable.trophy_banner_3
                else -> R.drawable.trophy_banner_0
            })

        getChildView<ImageView>(R.id.rarityImage)!!.setImageResource(
            when (foodRarity.lowercase()) {
                AppConfig2.rarity1() -> R.drawable.rarity_banner_1
                AppConfig2.rarity2() -> R.drawable.rarity_banner_2
                AppConfig2.rarity3() -> R.drawable.rarity_banner_3
                else -> R.drawable.rarity_banner_0
            })
    }

    // A view that is not found is not cached, so it is looked up again on the next call.
    private fun <T : View?> getChildView(id: Int): T? {
        var child = viewCache[id]
        if (child == null) {
            child = findViewById(id)
            if (child != null) {
                viewCache[id] = child
            }
        }
        return child as T
    }
}
