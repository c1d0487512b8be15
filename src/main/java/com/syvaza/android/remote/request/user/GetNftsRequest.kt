/*
 * Sends the "nft.getAll" call with one nullable nftSetId param; the id delegates to getMethod, so
 * the two always match.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetNftsRequest(nftSetId: Int?) : BaseRequest(
    Params(
        nftSetId
    )
) {
  override fun getId(): String = getMethod()

  override fun getMethod(): String = "nft.getAll"

  class Params(@SerializedName("nftSetId") val nftSetId: Int?) :
      BaseRequest.Params()
}
