/*
 * Builds the parameterless request for user.saveStreak.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class SaveStreakRequest : BaseRequest(Params()) {

    /**
     * The id equals the method string rather than the class name.
     */
    override fun getId(): String =
        getMethod()
    override fun getMethod(): String =
        "user.saveStreak"


    class Params : BaseRequest.Params()
}
