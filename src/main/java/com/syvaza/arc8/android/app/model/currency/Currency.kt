/*
 * Holds a parcelable amount built from a nullable list of virtual tokens plus an optional reward
 * box. The type getter classifies the list, and most getters branch on it, reading only the first
 * token or falling back to fixed values such as "0", "-", 0 or white. double and sortReward change
 * the tokens in place, while plus builds a new instance from copies. Companion factories wrap one
 * or more tokens with no reward box.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcelable
import com.syvaza.android.remote.response.user.RemoteAssets
import com.syvaza.arc8.android.app.model.currency.Token.TokenType
import com.google.gson.GsonBuilder
import com.syvaza.arc8.android.app.R
import kotlinx.parcelize.Parcelize
import config.AppConfig
import app.image.RemoteMapper
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max

@Parcelize
class Currency(var virtualTokens: ArrayList<VirtualToken>?, var rewardBox: Box?) : Parcelable {

    val color: Int
        get() {
            return when (type) {
                CurrencyKind.TOKEN -> {
                    if (virtualTokens!!.isNotEmpty()) virtualTokens!![0].getColor()
                    else R.color.white
                }

                CurrencyKind.NOTHING ->
                    R.color.white
            }
        }

    val completeValue: String
        get() {
            return when (type) {
                CurrencyKind.TOKEN ->
                    virtualTokens!![0].getCompleteValue()

                CurrencyKind.NOTHING ->
                    "0"
            }
        }

    val completeValueWithCurrency: String
        get() {
            return when (type) {
                CurrencyKind.TOKEN ->
                    virtualTokens!![0].getCompleteValueWithCurrency()

                CurrencyKind.NOTHING ->
                    "-"
            }
        }

    /**
     * Typed as Any because it passes through whatever the first token's getIcon returns; the
     * no-token case gives 0.
     */
    val iconRes: Any
        get() {
            return when (type) {
                CurrencyKind.TOKEN -> {
                    virtualTokens!![0].getIcon()
                }

                CurrencyKind.NOTHING -> {
                    0
                }
            }
        }

    /**
     * Raw micro amount of the first token only; later tokens are ignored, and a null or empty list
     * gives 0.
     */
    val tokenMicroCents: Long
        get() {
            return if (virtualTokens != null && virtualTokens!!.isNotEmpty())
                virtualTokens!![0].amountMicroTokens
            else
                0L
        }

    val tokenType: TokenType
        get() {
            return if (virtualTokens != null && virtualTokens!!.isNotEmpty())
                virtualTokens!![0].getType()
            else
                TokenType.UNKNOWN
        }

    /**
     * The when blocks on type depend on this: TOKEN means the list is non-null and non-empty,
     * which is what lets the !! and [0] reads in TOKEN branches hold.
     */
    val type: CurrencyKind
        get() {
            return if (virtualTokens != null && virtualTokens!!.isNotEmpty())
                CurrencyKind.TOKEN
            else
                CurrencyKind.NOTHING
        }

    val virtualTokenType: TokenType
        get() {
            return if (virtualTokens == null || virtualTokens!!.isEmpty())
                TokenType.UNKNOWN
            else
                virtualTokens!![0].getType()
        }

    enum class CurrencyKind {
        TOKEN,
        NOTHING
    }

    /**
     * Doubles every token, not just the first; a null list changes nothing. E.g. 250 micro tokens
     * become 500.
     */
    fun double() {
        virtualTokens?.forEach {
            it.amountMicroTokens = it.amountMicroTokens * 2
        }
    }

    fun getValue(multiplier: Double = 1.0): String {
        return when (type) {
            CurrencyKind.TOKEN -> {
                virtualTokens!![0].getValue(multiplier)
            }
            CurrencyKind.NOTHING -> {
                "0"
            }
        }
    }

    fun getValueWithCurrency(multiplier: Double = 1.0): String {
        return when (type) {
            CurrencyKind.TOKEN -> {
                virtualTokens!![0].getValueWithCurrency(multiplier)
            }
            CurrencyKind.NOTHING ->
                "-"
        }
    }

    fun getValueWithCurrencyName(multiplier: Double = 1.0): String {
        return when (type) {
            CurrencyKind.TOKEN -> {
                virtualTokens!![0].getValueWithCurrencyName(multiplier)
            }
            CurrencyKind.NOTHING ->
                "-"
        }
    }

    /**
     * Maps the remote assets with RemoteMapper, then applies the Assets overload; the !! throws if
     * the mapping returns null.
     */
    fun haveEnough(assets: RemoteAssets): Boolean = haveEnough(RemoteMapper.toAssets(assets)!!)

    /**
     * A null or empty list counts as free; otherwise free only when every token reports free. For
     * every list state this is the exact negation of isPaid.
     */
    fun isFree(): Boolean {
        virtualTokens ?: return true

        virtualTokens!!.forEach {
            if (!it.isFree()) {
                return false
            }
        }

        return true
    }

    /**
     * True when any token, not only the first, has the ticker from AppConfig; a null list gives
     * false.
     */
    fun isGmeeToken(): Boolean {
        virtualTokens ?: return false

        virtualTokens!!.forEach {
            if (it.currency.ticker == AppConfig.getGmeeTicker()) {
                return true
            }
        }

        return false
    }

    fun isPaid(): Boolean {
        virtualTokens ?: return false

        virtualTokens!!.forEach {
            if (!it.isFree()) {
                return true
            }
        }

        return false
    }

    /**
     * Merges only the argument's first token into copies of this instance's tokens and returns a
     * new Currency with no reward box; a null list on either operand is replaced by an empty one
     * as a side effect. Example: A=100, B=5 plus A=50, C=7 gives A=150, B=5, and C is ignored.
     */
    operator fun plus(currency: Currency): Currency {

        if (virtualTokens == null) {
            virtualTokens = ArrayList()
        }

        if (currency.virtualTokens == null) {
            currency.virtualTokens = ArrayList()
        }

        // Tokens are copied through a JSON round trip so the sum does not share instances
        val gson = GsonBuilder().create()
        val tokens = ArrayList<VirtualToken>()
        virtualTokens!!.forEach {
            tokens.add(gson.fromJson(gson.toJson(it), VirtualToken::class.java))
        }

        if (currency.virtualTokens!!.isNotEmpty()) {
            var found = false

            val token = currency.virtualTokens!![0]
            // Every copy whose ticker matches receives the amount, so duplicate tickers in this
            // list would each be increased.
            tokens.forEach {
                if (it.currency.ticker == token.currency.ticker) {
                    found = true

                    it.amountMicroTokens += token.amountMicroTokens
                }
            }

            if (!found) {
                tokens.add(gson.fromJson(gson.toJson(token), VirtualToken::class.java))
            }
        }

        return Currency(tokens, null)
    }

    fun sortReward() {
        virtualTokens?.sortWith(RarityComparator())
    }

    // Only the first token is checked against the asset with the same ticker
    fun haveEnough(assets: Assets): Boolean {
        // Returns true when there is no token or no asset carries the first token's ticker;
        // otherwise the first matching asset decides. Example: 500 needed against 400 held gives
        // false, against 500 gives true.
        if (virtualTokens != null && virtualTokens!!.isNotEmpty()) {
            val token = virtualTokens!![0]
            assets.virtualTokens?.forEach {
                if (it.currency.ticker == token.currency.ticker) {
                    return token.amountMicroTokens <= it.amountMicroTokens
                }
            }
        }

        return true
    }

    companion object {

        fun ofMicroTokens(microTokens: Long): Currency {
            val virtualTokens = ArrayList<VirtualToken>()
            virtualTokens.add(VirtualToken.createSyvazaToken(microTokens))

            return Currency(virtualTokens, null)
        }

        fun ofTicker(microTokens: Long, ticker: String): Currency {
            val virtualTokens = ArrayList<VirtualToken>()
            virtualTokens.add(VirtualToken.createWithTicker(microTokens, ticker))

            return Currency(virtualTokens, null)
        }

        fun ofVirtualToken(virtualToken: VirtualToken): Currency {
            val virtualTokens = ArrayList<VirtualToken>()
            virtualTokens.add(virtualToken)

            return Currency(virtualTokens, null)
        }

        /**
         * The list is new, but the token objects are the same instances as in the argument.
         */
        fun ofVirtualTokens(virtualTokens: ArrayList<VirtualToken>): Currency {
            val tokens = ArrayList<VirtualToken>()
            virtualTokens.forEach {
                tokens.add(it)
            }

            return Currency(tokens, null)
        }

        fun createEgg(): Currency {
            val virtualTokens = ArrayList<VirtualToken>()
            val currency = VirtualToken.createWithTicker(1_000_000, "EGG")
            // The egg drawable is set on the new token's currency after creation, replacing its
            // icon resource.
            currency.currency.iconRes = R.drawable.ic_egg

            virtualTokens.add(currency)

            return Currency(virtualTokens, null)
        }

        // Formats an amount given in hundredths, e.g. 123456 -> "1,234.56"
        fun formatAmount(amount: Int): String {
            // Negative input is clamped to 0, so it formats as "0".
            val amount = max(amount, 0)
            val cents = amount % 100
            val builder = StringBuilder()
            val whole = (amount / 100)
            val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            formatter.applyPattern("#,###")
            builder.append(formatter.format(whole))
            // Cents are written only when non-zero and padded to two digits: 1205 gives "12.05",
            // 1200 gives "12".
            if (cents > 0) {
                builder.append(".")
                if (cents < 10) builder.append("0")
                builder.append(cents)
            }
            return builder.toString()
        }

        /**
         * An empty list, not null, so type reports NOTHING and isFree returns true.
         */
        fun empty() = Currency(ArrayList(), null)
    }
}
