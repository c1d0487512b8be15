/*
 * Toolbar close callback for the error screen that ends the whole SDK flow.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_error

import com.velvefen.passbase_sdk.core.PassbaseSdk

internal object ErrorCloseAction : () -> Unit{
  override fun invoke() {
    PassbaseSdk.flow().close()
  }
}
