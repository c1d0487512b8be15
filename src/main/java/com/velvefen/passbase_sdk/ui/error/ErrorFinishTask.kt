/*
 * Runnable that ends the whole flow with finish(false); ErrorScreen posts it with a delay.
 */
package com.velvefen.passbase_sdk.ui.error

import com.velvefen.passbase_sdk.core.PassbaseSdk

internal object ErrorFinishTask : Runnable {

    override fun run() {
        PassbaseSdk.flow().finish(false)
    }
}
