/*
 * Requests wallet information through "wallet.getInformation" with an empty Params and the method
 * name as the id.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest

class WalletInfoRequest : BaseRequest(
    params = Params()
) {

    class Params : BaseRequest.Params()

    override fun getId(): String {
        return getMethod()
    }

    override fun getMethod(): String {
        return "wallet.getInformation"
    }
}
