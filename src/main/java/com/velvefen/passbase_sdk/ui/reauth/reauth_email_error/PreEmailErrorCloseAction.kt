/*
 * Toolbar close callback that ends the whole SDK flow when invoked.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

import com.velvefen.passbase_sdk.core.PassbaseSdk

internal object PreEmailErrorCloseAction : () -> Unit{
  override fun invoke() {
    PassbaseSdk.flow().close()
  }
}
