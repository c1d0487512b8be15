/*
 * Builds the navigation action that carries a GBot from the send-NFT screen to the confirm-NFT
 * destination. The arguments bundle is rebuilt on every read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBot
import java.io.Serializable

class SendNftFragmentDirections private constructor() {
  private data class SendNFT(
    private val gBot: GBot
  ) : NavDirections {
    override val actionId: Int = R.id.sendNft_to_confirmNft

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins over Serializable when GBot implements both, and the value is stored
        // under "gBot". A type that implements neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(GBot::class.java)) {
          result.putParcelable("gBot", this.gBot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GBot::class.java)) {
          result.putSerializable("gBot", this.gBot as Serializable)
        } else {
          throw UnsupportedOperationException(GBot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToSendNft(gBot: GBot): NavDirections = SendNFT(gBot)
  }
}
