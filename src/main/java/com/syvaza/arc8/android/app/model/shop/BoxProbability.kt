/*
 * Describes one possible outcome of a box: either a virtual token or a food item of a given
 * rarity, with an integer probability and an optional amount. Each display property asks the token
 * first and uses a rarity-based fallback only when the token or its value is null. The rarity
 * fallbacks lowercase foodRarity and compare it with the AppConfig rarity strings. The parcel
 * layout is a token presence flag and the token, then probability, rarity and an amount presence
 * flag with the amount, and createFromParcel reads it back in that same order.
 */
package com.syvaza.arc8.android.app.model.shop

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import config.AppConfig

class BoxProbability(
    var virtualToken: VirtualToken?,
    var probability: Int,
    var foodRarity: String? = null,
    var amount: Int? = null,
) : Parcelable
{
    // Uses the token currency's name when there is one; otherwise, for example with no token and a
    // null foodRarity, the result is "Common" followed by the localized food label.
    fun getName(context: Context): String
    {
        return virtualToken?.currency?.name
            ?: "${
                when (foodRarity?.lowercase())
                {
                    AppConfig.legendaryRarity() -> "Legendary"
                    AppConfig.rareRarity()      -> "Rare"
                    AppConfig.uncommonRarity()  -> "Uncommon"
                    else                        -> "Common"
                }
            } ${context.getString(R.string.label_food)}"
    }

    // Order of preference is the token's own value text, then amount, then "1" when both are null.
    val amountText: String get() = virtualToken?.getValue() ?: (amount?.toString() ?: "1")

    val background: Int get() = virtualToken?.getFoodBackgroundRes() ?: when (foodRarity?.lowercase())
    {
        AppConfig.legendaryRarity() -> R.drawable.legendary_food_background
        AppConfig.rareRarity()      -> R.drawable.rare_food_background
        AppConfig.uncommonRarity()  -> R.drawable.uncommon_food_background
        else                        -> R.drawable.common_food_background
    }

    // Unlike background, common is matched explicitly here, and any unmatched or null rarity gets
    // the basic shadow icon instead of the common one.
    val rarityIconWithShadow: Int get() = virtualToken?.getFoodRarityIconWithShadowRes() ?: when (foodRarity?.lowercase())
    {
        AppConfig.legendaryRarity() -> R.drawable.ic_food_legendary_shadow
        AppConfig.rareRarity()      -> R.drawable.ic_food_rare_shadow
        AppConfig.uncommonRarity()  -> R.drawable.ic_food_uncommon_shadow
        AppConfig.commonRarity()    -> R.drawable.ic_food_common_shadow
        else                        -> R.drawable.ic_food_basic_shadow
    }

    // A token without a rarity counts as 0; the food rarity is only used when there is no token
    val rarityIndex: Int
        get() = virtualToken?.let { it.currency?.rarity ?: 0 } ?: when (foodRarity?.lowercase())
        {
            // Ranks run from 4 for legendary down to 1 for common, so a larger index means a rarer
            // item.
            AppConfig.legendaryRarity() -> 4
            AppConfig.rareRarity()      -> 3
            AppConfig.uncommonRarity()  -> 2
            AppConfig.commonRarity()    -> 1
            else                        -> 0
        }

    // Food tokens are always white; other tokens use their own color, and white is also used when
    // there is no token or the token color is null.
    val textColor: Int
        get() = if (virtualToken?.getType() == Token.TokenType.FOOD) R.color.white else (virtualToken?.getColor()
            ?: R.color.white)

    // The result is whatever getIcon returns or a drawable resource id, so callers have to handle
    // both kinds of value.
    val image: Any get() = virtualToken?.getIcon() ?: R.drawable.ic_syvaza_logo

    // PARCELABLE region
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.let {
            // Writing 0 or 1 first tells createFromParcel whether token data follows.
            if (virtualToken == null)
            {
                it.writeInt(0)
            } else
            {
                it.writeInt(1)
                virtualToken?.writeToParcel(it, flags)
            }
        }
        parcel.let {
            it.writeInt(probability)
            it.writeString(foodRarity)
            // Amount uses the same 0/1 presence flag so that a null amount can be read back as
            // null.
            if (amount == null)
            {
                it.writeInt(0)
            } else
            {
                it.writeInt(1)
                it.writeInt(amount!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BoxProbability>
    {
        override fun createFromParcel(parcel: Parcel): BoxProbability
        {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as writeToParcel.
            return BoxProbability(
                parcel.let { if (it.readInt() == 0) null else VirtualToken.CREATOR.createFromParcel(it) },
                parcel.readInt(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else it.readInt() }
            )
        }

        override fun newArray(size: Int): Array<BoxProbability?>
        {
            return arrayOfNulls(size)
        }
    }
    // END_PARCELABLE region
}
