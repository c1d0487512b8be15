/*
 * Builds a dailyFreebie.getInformation call with no parameters, using the method name as its id.
 */
package com.syvaza.android.remote.request.shop

import com.syvaza.android.remote.request.BaseRequest

class GetFreebieRequest : BaseRequest(Params()) {
    override fun getId() = getMethod()

    override fun getMethod() = "dailyFreebie.getInformation"

    class Params : BaseRequest.Params()
}
