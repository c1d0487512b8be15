package app.nav.util

import kotlin.math.roundToLong

/**
 * Converts token amounts between micro-tokens (1 token is 1,000,000), whole tokens and token
 * cents. The compact pair keeps whole tokens only; the full pair keeps the fraction.
 */
object CurrencyFactory {

  private const val MICRO_TOKENS_PER_TOKEN = 1000000L
  private const val MICRO_TOKENS_PER_CENT = 10000L

  fun toCompactAmount(amountMicroTokens: Long): Long = amountMicroTokens / MICRO_TOKENS_PER_TOKEN

  fun fromCompactAmount(tokens: Long): Long = tokens * MICRO_TOKENS_PER_TOKEN

  fun toFullAmount(amountMicroTokens: Long): Double = amountMicroTokens / MICRO_TOKENS_PER_TOKEN.toDouble()

  fun fromFullAmount(tokens: Double): Long = (tokens * MICRO_TOKENS_PER_TOKEN).roundToLong()

  // Token cents to micro-tokens, e.g. 250000 cents (2,500 tokens) gives 2,500,000,000.
  fun fromCents(cents: Int): Long = cents * MICRO_TOKENS_PER_CENT

  fun toAmount(cents: Int): Long = fromCents(cents)
}
