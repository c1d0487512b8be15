/*
 * Gson maps a single season under a nullable result.
 */
package com.syvaza.android.remote.response.season

import com.syvaza.android.remote.model.season.RemoteSeason
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetSeasonResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    /**
     * With no no-argument constructor here, Gson skips the constructor, so season can be null at
     * runtime.
     */
    class Result(
            @SerializedName("season") var season: RemoteSeason
    )
}
