/*
 * Gson reads the wallet list and wallet settings under result.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.model.wallet.RemoteWallet
import com.syvaza.android.remote.model.wallet.RemoteWalletSettings
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class WalletResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null
    class Result {
        @SerializedName("wallets")
        var wallets: ArrayList<RemoteWallet> = arrayListOf()

        /**
         * This is lateinit, so reading settings when the JSON lacked them throws, while wallets
         * falls back to an empty list.
         */
        @SerializedName("settings")
        lateinit var settings: RemoteWalletSettings
    }
}
