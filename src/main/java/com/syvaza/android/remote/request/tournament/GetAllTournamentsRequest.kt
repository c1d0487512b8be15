/*
 * Builds a tournament.getAll call. The constructor takes the three list paginations separately and
 * folds them into one Filter. Each non-null Pagination is wrapped in a TournamentPagination so
 * that it nests under a pagination key, and a null one stays null in the Filter. The Filter object
 * is always built, even when all three paginations are null.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetAllTournamentsRequest(
    featuredOnly: Boolean,
    gameId: Int?,
    activePagination: Pagination?,
    joinedPagination: Pagination?,
    toClaimPagination: Pagination?,
    nftSetId: Int?,
    partnerId: Int?,
    entryAllowed: Boolean?,
    rapidTournaments: Boolean?,
) : BaseRequest(
    Params(
        featuredOnly,
        gameId,
        Filter(
            joinedPagination?.let { TournamentPagination(it) },
            toClaimPagination?.let { TournamentPagination(it) },
            activePagination?.let { TournamentPagination(it) },
        ),
        nftSetId,
        partnerId,
        entryAllowed,
        rapidTournaments,
    )
) {
    override fun getId() = getMethod()

    override fun getMethod() = "tournament.getAll"

    class Params(
        @SerializedName("featuredOnly")
        val featuredOnly: Boolean,
        @SerializedName("gameId")
        val gameId: Int?,
        @SerializedName("filter")
        val filter: Filter,
        @SerializedName("nftSetId")
        val nftSetId: Int?,
        @SerializedName("partnerId")
        val partnerId: Int?,
        @SerializedName("entryAllowed")
        val entryAllowed: Boolean?,
        @SerializedName("rapidTournaments")
        val rapidTournaments: Boolean?,
    ) : BaseRequest.Params()

    // The constructor order here is joined, toClaim, active, while the outer constructor takes
    // active, joined, toClaim. The super call therefore reorders them by position, and any change
    // to either order must keep that mapping in step.
    class Filter(
        @SerializedName("joined")
        val joinedPagination: TournamentPagination?,
        @SerializedName("toClaim")
        val toClaimPagination: TournamentPagination?,
        @SerializedName("active")
        val activePagination: TournamentPagination?,
    )

    // Wraps a Pagination so that each filter entry serializes as an object with a single
    // pagination field.
    class TournamentPagination(
        @SerializedName("pagination")
        val pagination: Pagination,
    )
}
