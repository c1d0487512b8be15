/*
 * Builds a dailyFreebie.claim call with an empty parameter object, and its id equals the method
 * name.
 */
package com.syvaza.android.remote.request.shop

import com.syvaza.android.remote.request.BaseRequest

class ClaimFreebieRequest : BaseRequest(Params()) {
    override fun getId() = getMethod()

    override fun getMethod() = "dailyFreebie.claim"

    class Params : BaseRequest.Params()
}
