/*
 * Collects the actions reachable from this point as NavDirections, built by the Actions companion.
 * Actions that take arguments get a private data class whose arguments getter writes a fresh
 * Bundle on each read; the rest use ActionOnlyNavDirections, which carries an empty argument set.
 * Object values are stored as Parcelable if their class implements it, otherwise as Serializable,
 * and the getter throws UnsupportedOperationException if neither applies.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.model.wallet.Wallet
import java.io.Serializable

abstract class WalletDirections private constructor() {
  private data class ReceiveCrypto(
    public val type: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.receiveCrypto

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is written as given, with no range check, so zero or negative values pass
        // through unchanged.
        result.putInt("type", this.type)
        return result
      }
  }

  private data class ShowAddNft(
    public val nftCollection: NftCollection?,
  ) : NavDirections {
    public override val actionId: Int = R.id.showAddNft

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null nftCollection is still written, so the key exists with a null value and the
        // receiver sees it as present.
        if (Parcelable::class.java.isAssignableFrom(NftCollection::class.java)) {
          result.putParcelable("nftCollection", this.nftCollection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NftCollection::class.java)) {
          result.putSerializable("nftCollection", this.nftCollection as Serializable?)
        } else {
          throw UnsupportedOperationException(NftCollection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ShowTransactions(
    public val wallet: Wallet?,
  ) : NavDirections {
    public override val actionId: Int = R.id.showTransactions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the key "wallet", the same key SendFromInternalWallet writes, but here the wallet
        // may be null.
        if (Parcelable::class.java.isAssignableFrom(Wallet::class.java)) {
          result.putParcelable("wallet", this.wallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
          result.putSerializable("wallet", this.wallet as Serializable?)
        } else {
          throw UnsupportedOperationException(Wallet::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ShowGBotDetail(
    public val nft: GBotNftParent,
    public val internalWalletAddress: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.showGBotDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys "nft" and "internalWalletAddress" match what GBotDetailArgs.fromBundle reads.
        // That reader rejects a missing or null nft, which the non-null field here rules out.
        if (Parcelable::class.java.isAssignableFrom(GBotNftParent::class.java)) {
          result.putParcelable("nft", this.nft as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GBotNftParent::class.java)) {
          result.putSerializable("nft", this.nft as Serializable?)
        } else {
          throw UnsupportedOperationException(GBotNftParent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written even when null, because GBotDetailArgs.fromBundle throws if this key is missing,
        // though it accepts a null value.
        result.putString("internalWalletAddress", this.internalWalletAddress)
        return result
      }
  }

  private data class SendFromInternalWallet(
    public val wallet: Wallet
  ) : NavDirections {
    public override val actionId: Int = R.id.sendFromInternalWallet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The wallet is non-null here, unlike in ShowTransactions, so this action never stores a
        // null wallet.
        if (Parcelable::class.java.isAssignableFrom(Wallet::class.java)) {
          result.putParcelable("wallet", this.wallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
          result.putSerializable("wallet", this.wallet as Serializable?)
        } else {
          throw UnsupportedOperationException(Wallet::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory only builds a value and does not navigate by itself.
   */
  public companion object Actions {
    public fun showMain(): NavDirections = ActionOnlyNavDirections(R.id.showMain)

    public fun showReceiveCrypto(type: Int): NavDirections = ReceiveCrypto(type)

    public fun showAddNft(nftCollection: NftCollection?): NavDirections =
        ShowAddNft(nftCollection)

    public fun showTransactions(wallet: Wallet?): NavDirections = ShowTransactions(wallet)

    /**
     * A destination reached by this action can rebuild its arguments with
     * GBotDetailArgs.fromBundle, since the keys match.
     */
    public fun showGBotDetail(nft: GBotNftParent, internalWalletAddress: String?): NavDirections =
        ShowGBotDetail(nft, internalWalletAddress)

    public fun sendFromInternalWallet(wallet: Wallet): NavDirections = SendFromInternalWallet(wallet)

    public fun showAlt(): NavDirections = ActionOnlyNavDirections(R.id.showAlt)

    public fun showOther(): NavDirections = ActionOnlyNavDirections(R.id.showOther)
  }
}
