package app.nav.util

/**
 * Amounts in micro tokens (1 token = 1,000,000) rounded down to what a value shows: whole tokens
 * for the compact ticker's shortened value, hundredths for every other value.
 */
object CurrencyFactory {
    private const val MICRO_PER_TOKEN = 1_000_000L
    private const val MICRO_PER_CENT = 10_000L

    fun toCompactAmount(amountMicroTokens: Long): Long = amountMicroTokens / MICRO_PER_TOKEN

    fun fromCompactAmount(tokens: Long): Long = tokens * MICRO_PER_TOKEN

    fun toFullAmount(amountMicroTokens: Long): Long = amountMicroTokens / MICRO_PER_CENT

    fun fromFullAmount(cents: Long): Long = cents * MICRO_PER_CENT
}
