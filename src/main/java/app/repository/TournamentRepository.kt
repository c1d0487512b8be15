/*
 * Builds tournament request objects and sends four kinds of them through ApiService. The
 * non-suspend builder methods only construct requests and make no network call.
 * fetchTournamentRanking reuses tournamentRankingRequest, so its request has the same shape as one
 * built through that method. fetchTournamentRanking, joinTournament, saveTournamentScore and
 * startTournament each wrap their ApiService call in usersRepo.requestWithStatus, so their return
 * type and error handling are whatever that helper gives. No method writes to any field, so no
 * state carries over between calls.
 */
package app.repository

import android.content.Context
import app.sync.requestWithStatus
import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.request.common.Pagination
import com.syvaza.android.remote.request.tournament.GetAllTournamentsRequest
import com.syvaza.android.remote.request.tournament.GetTournamentRankingRequest
import com.syvaza.android.remote.request.tournament.GetTournamentRequest
import com.syvaza.android.remote.request.tournament.GetTournamentSurroundingRankingRequest
import com.syvaza.android.remote.request.tournament.JoinTournamentRequest
import com.syvaza.android.remote.request.tournament.SaveTournamentScoreRequest
import com.syvaza.android.remote.request.tournament.StartTournamentRequest
import remote.api.ApiService

class TournamentRepository(
    private val usersRepo: UserRepository,
    private val apiService: ApiService,
    private var context: Context
) {
    /**
     * This is a fixed first-page query: all three Pagination blocks are (offset 0, limit 20), so
     * each asks for at most 20 items from the start. gameId is the only value the caller sets.
     */
    fun allTournamentsRequest(gameId: Int): GetAllTournamentsRequest {
        return GetAllTournamentsRequest(
            false,
            null,
            Pagination(0, 20),
            Pagination(0, 20),
            Pagination(0, 20),
            null,
            gameId,
            null,
            null
        )
    }

    /**
     * This only builds the request. tournamentId, before and after go into it in that order, with
     * no checks.
     */
    fun surroundingRankingRequest(
        tournamentId: Int,
        before: Int,
        after: Int
    ): GetTournamentSurroundingRankingRequest {
        return GetTournamentSurroundingRankingRequest(
            tournamentId,
            before,
            after
        )
    }

    /**
     * For example, p1Limit = 0, p2Offer = 40, p2Limit = 20 and p3Limit = -1 give null,
     * Pagination(40, 20) and null for the three blocks. joinedOnly may be null and is passed
     * through as is.
     */
    fun filteredTournamentsRequest(
        active: Boolean,
        gameId: Int?,
        p1Offer: Int,
        p1Limit: Int,
        p2Offer: Int,
        p2Limit: Int,
        p3Offer: Int,
        p3Limit: Int,
        joinedOnly: Boolean?,
        joined: Boolean
    ): GetAllTournamentsRequest {
        // A pagination block is only sent when its limit is positive
        return GetAllTournamentsRequest(
            active,
            gameId,
            if (p1Limit > 0) Pagination(p1Offer, p1Limit) else null,
            if (p2Limit > 0) Pagination(p2Offer, p2Limit) else null,
            if (p3Limit > 0) Pagination(p3Offer, p3Limit) else null,
            null,
            null,
            joinedOnly,
            joined

        )
    }

    /**
     * This builds its request through tournamentRankingRequest, so it sends the same shape a
     * caller would get from that builder.
     */
    suspend fun fetchTournamentRanking(
        tournamentId: Int,
        offset: Int,
        limit: Int
    ) = usersRepo.requestWithStatus {
        val request = tournamentRankingRequest(tournamentId, offset, limit)
        apiService.getTournamentRanking(request)
    }

    /**
     * offset and limit are not checked, so a zero or negative limit still produces a Pagination
     * block, unlike in filteredTournamentsRequest.
     */
    fun tournamentRankingRequest(
        tournamentId: Int,
        offset: Int,
        limit: Int
    ): GetTournamentRankingRequest {
        return GetTournamentRankingRequest(
            tournamentId,
            Pagination(offset, limit)
        )
    }

    fun tournamentRequest(
        tournamentId: Int
    ): GetTournamentRequest {
        return GetTournamentRequest(tournamentId)
    }

    suspend fun joinTournament(tournamentId: Int) = usersRepo.requestWithStatus {
        val request = JoinTournamentRequest(tournamentId)
        apiService.joinTournament(request)
    }

    /**
     * scores and events are passed through as given. checksum and token are not computed here, so
     * the caller must supply values that match the lists.
     */
    suspend fun saveTournamentScore(
        tournamentId: Int,
        scores: ArrayList<RemoteGameScore>,
        events: ArrayList<RemoteGamePause>,
        checksum: String,
        token: String
    ) = usersRepo.requestWithStatus {
        // Arguments go in the order tournamentId, scores, events, checksum, token, which must
        // match the constructor's parameter order.
        val request = SaveTournamentScoreRequest(
            tournamentId,
            scores,
            events,
            checksum,
            token
        )
        apiService.saveTournamentScore(request)
    }

    /**
     * code is sent unchanged with the tournament id, and nothing here checks it.
     */
    suspend fun startTournament(tournamentId: Int, code: String) = usersRepo.requestWithStatus {
        val request = StartTournamentRequest(
            tournamentId,
            code
        )
        apiService.startTournament(request)
    }

}
