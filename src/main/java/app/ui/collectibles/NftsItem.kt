package app.ui.collectibles

import com.syvaza.arc8.android.app.model.common.Nft

object NftsItem {
    /** Told when an NFT of the collectibles row is tapped. */
    interface NftCallback {
        fun openNft(nft: Nft)
    }
}
