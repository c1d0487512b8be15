/*
 * Names the wallet.activateInternal call for BaseRequest, with an empty Params object and the
 * class simple name as its id.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest

class ActivateInternalWalletRequest : BaseRequest(Params()) {

    override fun getMethod(): String = "wallet.activateInternal"
    override fun getId(): String = ActivateInternalWalletRequest::class.java.simpleName

    class Params : BaseRequest.Params()

}
