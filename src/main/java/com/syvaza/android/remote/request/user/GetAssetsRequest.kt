/*
 * Sends the "user.getAssets" call with a nullable type string as its only param.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetAssetsRequest(type: String?) :
  BaseRequest(Params(type)) {
  /**
   * The constructor does not check its type argument against these string constants.
   */
  companion object {
    val TOKEN = "token"
    val FOOD = "food"
    val SOFT = "soft"
  }

  /**
   * Id and method repeat the same literal, so they must be edited together.
   */
  override fun getId(): String = "user.getAssets"

  override fun getMethod(): String = "user.getAssets"

  class Params(@SerializedName("type") val type: String?) : BaseRequest.Params()
}
