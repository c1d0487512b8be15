/*
 * Shows a reward token: its amount, an icon, and a name or rarity line styled by the token's type.
 * setData stores the token and binds it at its normal amount. showDoubleBadge binds the stored
 * token again at twice the amount and shows a doubled badge, so setData has to come first for the
 * amount to change. bindToken takes one of three paths: rarity food and food show the food image
 * layout with rarity gradients, and every other type shows a currency icon tinted in a flat
 * colour.
 */
package app.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import app.util.AppUtils

class TokenView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Kept so showDoubleBadge can bind the same token again with a different multiplier.
     */
    var virtualToken: VirtualToken? = null
    var root: View

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_token, this, true)
    }

    fun setData(virtualToken: VirtualToken) {

        this.virtualToken = virtualToken
        bindToken(virtualToken, 1f)
    }

    fun showDoubleBadge() {

        this.virtualToken?.let {
            bindToken(it, 2f)
        }

        // Nothing in this class hides the badge again once it is shown.
        findViewById<ImageView>(R.id.doubledBadge).visibility = View.VISIBLE
    }

    fun bindToken(virtualToken: VirtualToken, amountMultiplier: Float) {

        // getValue gets the multiplier as a Double: 1.0 from setData and 2.0 from showDoubleBadge.
        // The text it returns is shown unchanged.
        findViewById<TextView>(R.id.amount).text = virtualToken.getValue(amountMultiplier.toDouble())

        when (virtualToken.getType()) {

            // Rarity food always uses the fixed food drawable as its picture. Its rarity sets the
            // background, the rarity icon and the colours.
            Token.TokenType.RARITY_FOOD -> {

                findViewById<ImageView>(R.id.currencyImage).visibility = View.GONE
                findViewById<FrameLayout>(R.id.foodImageLayout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.foodImage).setImageResource(R.drawable.food)
                findViewById<ImageView>(R.id.foodImage).setBackgroundResource(virtualToken.getFoodBackgroundRes())
                findViewById<ImageView>(R.id.foodRarityIcon).setImageResource(virtualToken.getFoodRarityIconRes())

                // The amount text is painted with a radial gradient of the rarity colours instead
                // of one flat colour.
                AppUtils.setRadialGradientText(findViewById(R.id.amount), virtualToken.getFoodRarityColours(root.context), root.context)

                AvatarUtils.helper.apply {

                    // The x glyph is turned into a bitmap and covered with the same rarity
                    // gradient so it matches the amount. clearColorFilter removes the SRC_IN tint
                    // the currency branch sets, in case this view was bound to a currency before.
                    val x = AppUtils.drawableToBitmap(root.context, R.drawable.x)
                    val bitmap = applyGradientOverlay(x!!, virtualToken.getFoodRarityColours(root.context))
                    findViewById<ImageView>(R.id.amountX).clearColorFilter()
                    findViewById<ImageView>(R.id.amountX).setImageBitmap(bitmap)

                    // This type shows no food name, only the rarity name followed by the localized
                    // word.
                    findViewById<TextView>(R.id.foodName).visibility = View.GONE
                    findViewById<TextView>(R.id.foodRarityText).text = virtualToken.getFoodRarityName() + " " + context.getString(R.string.rarity_profile_word_profile)
                    findViewById<TextView>(R.id.foodRarityText).setTextColor(ContextCompat.getColor(context, virtualToken.getColor()))
                }
            }
            // Plain food differs from rarity food in two ways only: it loads the currency's own
            // image, and it shows the currency name.
            Token.TokenType.FOOD -> {

                findViewById<ImageView>(R.id.currencyImage).visibility = View.GONE
                findViewById<FrameLayout>(R.id.foodImageLayout).visibility = View.VISIBLE

                AvatarUtils.helper.apply {
                    loadAnyImage(context, findViewById(R.id.foodImage), virtualToken.currency.image)
                }

                findViewById<ImageView>(R.id.foodImage).setBackgroundResource(virtualToken.getFoodBackgroundRes())
                findViewById<ImageView>(R.id.foodRarityIcon).setImageResource(virtualToken.getFoodRarityIconRes())

                AppUtils.setRadialGradientText(findViewById(R.id.amount), virtualToken.getFoodRarityColours(root.context), root.context)

                AvatarUtils.helper.apply {

                    val x = AppUtils.drawableToBitmap(root.context, R.drawable.x)
                    val bitmap = applyGradientOverlay(x!!, virtualToken.getFoodRarityColours(root.context))
                    findViewById<ImageView>(R.id.amountX).clearColorFilter()
                    findViewById<ImageView>(R.id.amountX).setImageBitmap(bitmap)

                    findViewById<TextView>(R.id.foodName).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.foodName).text = virtualToken.currency.name
                    findViewById<TextView>(R.id.foodRarityText).text = virtualToken.getFoodRarityName() + " " + context.getString(R.string.rarity_profile_word_profile)
                    findViewById<TextView>(R.id.foodRarityText).setTextColor(ContextCompat.getColor(context, virtualToken.getColor()))
                }
            }
            else -> {

                // Here the amount and the x take the token's colour as one flat colour. SRC_IN
                // keeps the x's shape and replaces its pixels with that colour.
                findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context, virtualToken.getColor()))
                findViewById<ImageView>(R.id.amountX).setColorFilter(ContextCompat.getColor(context, virtualToken.getColor()), PorterDuff.Mode.SRC_IN)

                findViewById<TextView>(R.id.foodName).visibility = View.GONE
                // In this branch the rarity line holds the currency name.
                findViewById<TextView>(R.id.foodRarityText).text = virtualToken.currency.name
                findViewById<TextView>(R.id.foodRarityText).setTextColor(ContextCompat.getColor(context, virtualToken.getColor()))

                // Every branch sets both layouts' visibility, so binding a token of another type
                // hides the layout the previous type used.
                findViewById<FrameLayout>(R.id.foodImageLayout).visibility = View.GONE
                findViewById<ImageView>(R.id.currencyImage).visibility = View.VISIBLE
                AvatarUtils.helper.apply {
                    loadAnyImage(context, findViewById(R.id.currencyImage), virtualToken.getIcon())
                }
            }
        }
    }

    /**
     * Changes only the amount's text colour. A later bindToken sets that colour again for types
     * other than food.
     */
    fun setColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context, color))
    }
}
