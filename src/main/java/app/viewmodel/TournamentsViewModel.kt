/*
 * Builds the tournaments list from one batched request. refresh sends a single filtered request
 * through the user repository's batch call and passes each response tagged "tournament.getAll" to
 * onTournaments. onTournaments maps the joined and active tournaments into rows and posts them to
 * tournaments. The click listener is captured when the rows are built, so it must be set before
 * refresh.
 */
package app.viewmodel

import adapter.ViewType
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.tournament.ui.TournamentViewType
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.tournament.AllTournamentsResponse
import kotlinx.coroutines.launch
import remote.api.ApiResult
import state.UiState

/**
 * The tournaments list: the joined tournaments first, then the active ones, each a row whose click
 * goes to the listener the screen sets.
 */
class TournamentsViewModel(
    private val usersRepo: UserRepository,
    private val tournamentsRepo: TournamentRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    val tournaments = MutableLiveData<ArrayList<ViewType>>()
    private var clickListener: TournamentViewType.TournamentCallback? = null

    /**
     * Rows that are already built keep the listener they were given; only the next refresh picks
     * up this one.
     */
    fun setClickListener(listener: TournamentViewType.TournamentCallback?) {
        clickListener = listener
    }

    fun refresh() {
        coroutinesManager.scope().launch {
            val request = tournamentsRepo.filteredTournamentsRequest(false, null, 0, 20, 0, 20, 0, 0, false, false)
            for (response in usersRepo.sendBatchRequests(arrayListOf(request))) {
                // A response is matched by its body's id or, when there is no body, by the
                // result's message.
                if (((response.data as BaseResponse?)?.id ?: response.message) == "tournament.getAll") {
                    onTournaments(response as ApiResult<AllTournamentsResponse>)
                }
            }
            // This runs after the loop even when no response matched, so loading always ends.
            loadingLiveData.postValue(false)
        }
    }

    // A failed load shows the error and posts the list it had, so the screen stops refreshing.
    private fun onTournaments(response: ApiResult<AllTournamentsResponse>) {
        if (response.status != ApiResult.Status.SUCCESS) {
            uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, response.errorMessage, response.code))
            tournaments.postValue(tournaments.value ?: ArrayList())
            return
        }
        val result = response.data!!.result!!.tournaments
        val all = RemoteMapper.toTournaments(result.joined)
        all.addAll(RemoteMapper.toTournaments(result.active))
        tournaments.postValue(ArrayList(all.map { TournamentViewType(it, clickListener, 8) }))
    }
}
