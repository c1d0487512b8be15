/*
 * Builds the battle.getAll call, which pages active battles and battles still to claim
 * independently. Each Pagination is wrapped three levels deep, so Gson names them
 * filter.active.pagination and filter.toClaim.pagination.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllBattlesRequest(

        activePagination: Pagination,
        toClaimPagination: Pagination

) : BaseRequest(
    FilterParams(
        PaginationParams(
            Params(activePagination),
            Params(toClaimPagination)
        )
    )
) {

    override fun getId() = GetAllBattlesRequest::class.java.simpleName
    override fun getMethod() = "battle.getAll"

    class FilterParams(

            @SerializedName("filter")
            val filter: PaginationParams

    ) : BaseRequest.Params()

    /**
     * Only FilterParams extends BaseRequest.Params; this class and Params are plain objects that
     * Gson nests inside it.
     */
    class PaginationParams(

            @SerializedName("active")
            val active: Params,

            @SerializedName("toClaim")
            val toClaim: Params

    )

    class Params(

            @SerializedName("pagination")
            val pagination: Pagination

    )

}
