/*
 * Pairs a Token with an amount in millionths, where one token is 1,000,000 micro units, and
 * formats that amount for display. The getValue family takes the absolute multiplied amount and
 * passes it through a CurrencyFactory conversion chosen by ticker. The result then goes to
 * getNumberAsAcronym, which prints the full grouped number or shortens large values to k or M
 * forms. Rarity helpers map the Token's numeric rarity to drawables, names and colour sets for
 * food cards. Parceling nests the Token's own layout ahead of the amount.
 */
package com.syvaza.arc8.android.app.model.currency

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.syvaza.arc8.android.app.R

import config.AppConfig
import app.nav.util.CurrencyFactory

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.roundToInt

class VirtualToken(var currency: Token, var amountMicroTokens: Long): Parcelable {

  /**
   * Only createRatedToken sets this label here, and it is not written to the parcel.
   */
  var rarity: String? = null

  /**
   * Groups the integer part with US separators and appends the fraction rounded to six places:
   * 1234.5 gives "1,234" plus ".5", so "1,234.5". A whole number gets no fraction.
   */
  private fun getAcronym(origin: Double): String {
    val stringBuilder = StringBuilder()
    val decimalPart = ((origin % 1 * 1000000).roundToInt()) / 1000000.0
    val formatter = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat)
    formatter.applyPattern("#,###")
    stringBuilder.append(formatter.format((origin.toLong())))
    if (decimalPart > 0) {
      val realValueFormatter = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
      realValueFormatter.maximumFractionDigits = 340
      val decimalsString = realValueFormatter.format(decimalPart)
      // The fraction formats as "0.5", and dropping its first character leaves ".5" to append.
      stringBuilder.append(decimalsString.removeRange(0, 1).toString())
    }

    return stringBuilder.toString()
  }

  private fun getNumberAsAcronym(amountMicroTokens: Long, completeValue: Boolean): String {
    val value = amountMicroTokens / 1000000.0

    // Values below 100,000, or any value when completeValue is set, are printed in full; only
    // larger values are shortened.
    return if (value < 100000 || completeValue) {
      getAcronym(value)
    } else when {
      // The hundreds digit becomes one decimal: 123456 gives "123,4k", 120000 gives "120k", and
      // 123056 gives "123.0k" because its remainder 56 is non-zero but under 100.
      value < 1000000.0 -> {
        val thousand = 1000.0
        val decimal = value % thousand
        val decimalPart = (decimal / 100.0).toInt()
        if (decimalPart > 0) {
          val numberWithDecimals = ((value / thousand).toInt()).toString() +
                  DECIMAL_SYMBOL + decimalPart + THOUSAND_SYMBOL
          numberWithDecimals
        } else {
          val units = (value / thousand).toInt()
          "$units${if (decimal > 0) ".0" else ""}$THOUSAND_SYMBOL"
        }
      }
      else -> {
        // Two digits of ten-thousands are kept: 2050000 gives 5, padded to "2,05M", while 2005000
        // gives 0 and so "2M".
        val million = 1000000.0
        val decimal = value % million
        val decimalPart = (decimal / 10000.0).toInt()
        if (decimalPart > 0) {
          val numberWithDecimals = ((value / million).toInt()).toString() +
                  DECIMAL_SYMBOL + decimalPart.toString().padStart(2, '0') + MILLION_SYMBOL
          numberWithDecimals
        } else {
          val units = (value / million).toInt()
          "$units$MILLION_SYMBOL"
        }
      }
    }
  }

  private fun getVirtualTokensAcronym(amountMicroTokens: Long, completeValue: Boolean): String {
    // The compact ticker, when the value is not complete, goes through CurrencyFactory's compact
    // conversion and back; every other case uses the full conversion round trip.
    return if (this.currency.ticker == AppConfig.getCompactTicker() && !completeValue) {
      getNumberAsAcronym(CurrencyFactory.fromCompactAmount(CurrencyFactory.toCompactAmount(amountMicroTokens)), completeValue)
    } else {
      getNumberAsAcronym(CurrencyFactory.fromFullAmount(CurrencyFactory.toFullAmount(amountMicroTokens)), completeValue)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The Token layout comes first and the long after it, so any change to Token's parcel format
   * shifts this one as well.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    currency.writeToParcel(parcel, flags)
    parcel.writeLong(amountMicroTokens)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<VirtualToken> = object : Parcelable.Creator<VirtualToken> {

      override fun createFromParcel(parcel: Parcel): VirtualToken {
        return VirtualToken(Token.CREATOR.createFromParcel(parcel), parcel.readLong())
      }

      override fun newArray(size: Int): Array<VirtualToken?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * The label is matched against AppConfig's four rarity names, giving 1 for common up to 4 for
     * legendary. An unmatched label leaves rarity null, which each food helper sends to its else
     * branch.
     */
    fun createRatedToken(tokens: Int, rarity: String): VirtualToken {
      val rarityValue = when(rarity) {
        AppConfig.getRarityCommon() -> 1
        AppConfig.getRarityUncommon() -> 2
        AppConfig.getRarityRare() -> 3
        AppConfig.getRarityLegendary() -> 4
        else -> null
      }
      val currency = Token(
        0,
        "",
        "",
        0,
        "",
        rarityValue,
        null,
        Token.getRarityFoodType(),
        false)
      // The Long literal makes the product Long, so 5 tokens become 5,000,000 micro units without
      // Int overflow.
      val virtualToken = VirtualToken(currency, tokens * 1000000L)
      virtualToken.rarity = rarity
      return virtualToken
    }

    fun createWithTicker(amountMicroTokens: Long, ticker: String): VirtualToken {
      return VirtualToken(Token(0, ticker, ticker,
          18, "", null,
          null, null, false),
          amountMicroTokens)
    }

    fun createSyvazaToken(amountMicroTokens: Long): VirtualToken {
      return VirtualToken(Token.createSyvazaToken(), amountMicroTokens)
    }
  }

  fun getFoodRarityIconRes(): Int {
    // Rarity 5 maps to the spacer here, and 1, null or any unlisted value shows the common icon.
    val drawableId = when (currency.rarity) {
      5 -> R.drawable.ic_spacer
      4 -> 2131231791
      3 -> R.drawable.ic_rare
      2 -> R.drawable.ic_uncommon
      else -> R.drawable.ic_common
    }
    return drawableId
  }

  fun getFoodRarityIconWithShadowRes(): Int {
    // Unlike getFoodRarityIconRes, this matches 1 explicitly, and null or unlisted values, 5
    // included, give the spacer.
    val drawableId = when (currency.rarity) {
      4 -> R.drawable.ic_bot_creature_card_legendary
      3 -> R.drawable.ic_bot_creature_card_rare
      2 -> R.drawable.ic_bot_creature_card_uncommon
      1 -> R.drawable.ic_bot_creature_card_common
      else -> R.drawable.ic_spacer
    }
    return drawableId
  }

  fun getFoodRarityName(): String {
    val name = when (currency.rarity) {
      4 -> "Legendary"
      3 -> "Rare"
      2 -> "Uncommon"
      else -> "Common"
    }
    return name
  }

  /**
   * Array length varies: rarities 5 and 3 give the same two colours, while 4, 2 and the else case
   * give three, so callers must not assume a fixed size.
   */
  fun getFoodRarityColours(context: Context): IntArray {
    return when (currency.rarity) {
      5 ->
        intArrayOf(
          ContextCompat.getColor(context, R.color.game_legendary),
          ContextCompat.getColor(context, 2131100546))
      4 ->
        intArrayOf(
          ContextCompat.getColor(context, 2131099858),
          ContextCompat.getColor(context, 2131099859),
          ContextCompat.getColor(context, 2131099860)
        )
      3 ->
        intArrayOf(
          ContextCompat.getColor(context, R.color.game_legendary),
          ContextCompat.getColor(context, 2131100546)
        )
      2 ->
        intArrayOf(
          ContextCompat.getColor(context, R.color.game_uncommon),
          ContextCompat.getColor(context, 2131100588),
          ContextCompat.getColor(context, R.color.game_uncommon_text)
        )
      else ->
        intArrayOf(
          ContextCompat.getColor(context, R.color.game_common),
          ContextCompat.getColor(context, R.color.game_common_bg),
          ContextCompat.getColor(context, R.color.game_common_viewpager)
        )
    }
  }

  fun getFoodBackgroundRes(): Int {
    val drawableId = when (currency.rarity) {
      5 -> 2131232258
      4 -> R.drawable.cat_card_background_legendary
      3 -> R.drawable.cat_card_background_rare
      2 -> R.drawable.cat_card_background_uncommon
      1 -> R.drawable.cat_card_background_common
      else -> R.drawable.ic_spacer
    }
    return drawableId
  }

  fun getIcon(): Any {
    return this.currency.getIcon()
  }

  fun getColor(): Int {
    return this.currency.getColor()
  }

  fun getType(): Token.TokenType {
    return this.currency.getTokenType()
  }

  fun isFree(): Boolean {
    return amountMicroTokens == 0L
  }

  /**
   * Builds a new VirtualToken and leaves both operands untouched; the result keeps only this
   * ticker, which it also uses as the name. Amounts add only when the tickers match, so a
   * different currency returns this amount unchanged.
   */
  fun plus(tokenToAdd: VirtualToken) : VirtualToken {
    val token = createWithTicker(amountMicroTokens, this.currency.ticker)
    if (token.currency.ticker == tokenToAdd.currency.ticker) {
      token.amountMicroTokens += tokenToAdd.amountMicroTokens
    }
    return token
  }

  fun getValue(multiplier: Double = 1.0): String {
    // The product is truncated toward zero and made positive, so -2,500,000 and 2,500,000 format
    // alike.
    return getVirtualTokensAcronym(abs((amountMicroTokens * multiplier).toLong()), false)
  }

  fun getValueWithCurrency(multiplier: Double = 1.0): String {
    return "${getValue(multiplier)} ${this.currency.ticker}"
  }

  fun getValueWithCurrencyName(multiplier: Double = 1.0): String {
    return "${getValue(multiplier)} ${this.currency.name}"
  }

  fun getCompleteValue(multiplier: Float = 1.0f): String {
    // Setting completeValue selects the full conversion and prevents shortening to k or M.
    return getVirtualTokensAcronym(abs((amountMicroTokens * multiplier.toDouble()).toLong()), true)
  }

  fun getCompleteValueWithCurrency(): String {
    return "${getCompleteValue()} ${this.currency.ticker}"
  }

  val tokenInt: Int
    get() = (amountMicroTokens / 1000000).toInt()

}

/**
 * Used only by getNumberAsAcronym's shortened forms, whose decimal separator is always a comma,
 * whatever the locale.
 */
private const val MILLION_SYMBOL = "M"
private const val THOUSAND_SYMBOL = "k"
private const val DECIMAL_SYMBOL = ","
