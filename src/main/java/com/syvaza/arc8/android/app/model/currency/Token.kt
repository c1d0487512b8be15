/*
 * Describes one currency or item token and derives a display icon, a type class and a colour
 * resource from its ticker, type and rarity. It is Parcelable, with writeToParcel and CREATOR
 * handling the same fields in the same order; iconRes is not among them. The companion builds
 * preset tokens and holds the ticker and type strings that getTokenType matches, and getColor
 * builds on that class.
 */
package com.syvaza.arc8.android.app.model.currency

import android.os.Parcel
import android.os.Parcelable

import com.syvaza.arc8.android.app.R

class Token(var id: Int,
            var name: String,
            var ticker: String,
            var decimalDigits: Int,
            var image: String,
            var rarity: Int?,
            var rarityTextual: String?,
            var type: String?,
            var expiringThisSeason: Boolean): Parcelable {

  /**
   * Drawable set locally, as by createSyvazaToken; 0 means none, so getIcon falls back to the
   * image string. A token read back from a parcel has 0 here because this field is not written.
   */
  var iconRes = 0

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This sequence is the wire format: CREATOR reads it back in order and VirtualToken appends its
   * amount right after it, so any added or reordered write must be mirrored in both readers.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(ticker)
    parcel.writeInt(decimalDigits)
    parcel.writeString(image)
    // Presence flag for the optional rarity, followed by the value itself
    if (rarity == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(rarity!!)
    }
    parcel.writeString(rarityTextual)
    parcel.writeString(type)
    parcel.writeInt(if (expiringThisSeason) 1 else 0)
  }

  companion object {

    private val GMEE_TICKER = "GMEE"
    private val GEM_TICKER = "GEM"
    private val COIN_TICKER = "COIN"
    private val LUCK_TICKER = "LUCK"
    private val LOOT_TICKER = "LOOT"
    private val ENERGY_TICKER = "ENERGY"
    private val FOOD_TYPE = "food"
    private val RARITY_FOOD_TYPE = "rarity_food"

    @JvmField
    val CREATOR: Parcelable.Creator<Token> = object : Parcelable.Creator<Token> {

      override fun createFromParcel(parcel: Parcel): Token {
        // The rarity flag is read first and a second int is read only when the flag is non-zero,
        // keeping the stream aligned with the conditional write; name, ticker and image were
        // written from non-null properties, so the !! holds.
        return Token(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<Token?> {
        return arrayOfNulls(size)
      }

    }

    fun createSyvazaToken() : Token {
      val token = Token(
          0,
          "Syvaza token",
          GMEE_TICKER,
          18,
          "",
          null,
          null,
          null,
          false)
      token.iconRes = R.drawable.token
      return token
    }

    fun createWithTicker(ticker: String) : Token {
      return Token(0, "", ticker, 0, "", null, null, null, false)
    }

    fun getCoinTicker(): String {
      return COIN_TICKER
    }

    fun getGemTicker(): String {
      return GEM_TICKER
    }

    fun getGmeeTicker(): String {
      return GMEE_TICKER
    }

    fun getLuckTicker(): String {
      return LUCK_TICKER
    }

    fun getRarityFoodType(): String {
      return RARITY_FOOD_TYPE
    }

    fun createEmpty(): Token {
      return Token(0, "", "", 0, "", null, null, null, false)
    }

  }

  enum class TokenType {
    COIN, GEM, LUCK, LOOT, GMEE, ENERGY, FOOD, RARITY_FOOD, UNKNOWN
  }

  fun getIcon(): Any {
    return if (iconRes > 0) iconRes else image
  }

  /**
   * Type is checked before ticker, so a food or rarity_food token is classified by type whatever
   * its ticker; an unmatched ticker, including an empty one, gives UNKNOWN.
   */
  fun getTokenType(): TokenType {
    return when {
      type == RARITY_FOOD_TYPE -> TokenType.RARITY_FOOD
      type == FOOD_TYPE -> TokenType.FOOD
      ticker == LUCK_TICKER -> TokenType.LUCK
      ticker == GMEE_TICKER -> TokenType.GMEE
      ticker == COIN_TICKER -> TokenType.COIN
      ticker == LOOT_TICKER -> TokenType.LOOT
      ticker == GEM_TICKER -> TokenType.GEM
      ticker == ENERGY_TICKER -> TokenType.ENERGY
      else -> TokenType.UNKNOWN
    }
  }

  /**
   * Only rarity 4 and 3 get a special colour; null, 1, 2, 5 or any other value fall to white.
   */
  private fun getRarityColor(): Int {
    return when {
      rarity != null && rarity == 4 -> R.color.game_legendary_text
      rarity != null && rarity == 3 -> R.color.game_rare_text
      else -> R.color.white
    }
  }

  /**
   * Food tokens defer to their rarity: a FOOD token with rarity 3 gives game_rare_text, while one
   * with rarity 2 gives white.
   */
  fun getColor(): Int {
    return when (getTokenType()) {
      TokenType.COIN -> R.color.game_rare_text
      TokenType.GEM -> R.color.game_legendary_text
      TokenType.LUCK -> R.color.global_primary
      TokenType.GMEE, TokenType.ENERGY, TokenType.LOOT -> 2131099790
      TokenType.FOOD -> getRarityColor()
      TokenType.RARITY_FOOD -> getRarityColor()
      else -> R.color.white
    }
  }

}
