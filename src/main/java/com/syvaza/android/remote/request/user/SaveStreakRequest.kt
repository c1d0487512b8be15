package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest

class SaveStreakRequest : BaseRequest(Params()) {

    /**
     * The id reuses the method name instead of the class name.
     */
    override val id: String
        get() = method
    /**
     * No params are sent.
     */
    override val method: String
        get() = "user.saveStreak"


    class Params : BaseRequest.Params()
}
