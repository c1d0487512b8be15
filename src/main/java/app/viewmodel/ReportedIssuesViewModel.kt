/*
 * Builds the view-type list for reported issues. On construction, loadReports fetches up to 100
 * issues from offset 0 in a coroutine. handleReportsResponse stores them in reports on success or
 * posts an error UiState otherwise, and then buildItems() is posted to reportsLiveData. The list
 * is a title, a space of 36, one item per report or a single empty-state item, and a closing space
 * of 70.
 */
package app.viewmodel

import adapter.ViewType

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.RemoteMapper
import app.items.ReportedIssue
import app.list.viewtype.EmptyReportedIssueViewType
import app.list.viewtype.ReportedIssueViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import app.repository.UserRepository
import state.UiState
import com.syvaza.android.remote.response.user.GetReportedIssuesDataResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import remote.api.ApiResult

class ReportedIssuesViewModel(
    private var usersRepo: UserRepository,
    private var coroutinesManager: CoroutinesManager,
    private val prefsProvider: AppPrefs
) : BaseViewModel(){

    private var reportedIssueCallback: ReportedIssueViewType.ReportedIssueCallback? = null

    /**
     * Replaced, not appended, on each successful response. A failed load keeps the previous
     * reports, and the list is still rebuilt from them.
     */
    private var reports: ArrayList<ReportedIssue> = ArrayList()

    private val reportsLiveData = MutableLiveData<ArrayList<ViewType>>()

    init {
        this.loadReports()
    }

    private fun buildItems(): ArrayList<ViewType> {
        val items = ArrayList<ViewType>()

        items.add(TitleViewType(App.appContext.getString(R.string.title_reported_issues)))
        items.add(SpaceViewType(36))

        if(reports.isNotEmpty()) {
            for(report in reports) {
                // Passes reportedIssueCallback as it is at build time, so it is null if
                // setReportedIssueCallback has not been called before the load finishes.
                items.add(ReportedIssueViewType(report, reportedIssueCallback))
            }
        } else {
            items.add(EmptyReportedIssueViewType(App.appContext.getString(R.string.text_empty_reported_issues)))
        }

        items.add(SpaceViewType(70))

        return items
    }

    private fun handleReportsResponse(reportsResponse: ApiResult<GetReportedIssuesDataResponse>) {
        if(reportsResponse.status == ApiResult.Status.SUCCESS) {
            val result = reportsResponse.data!!.result!!
            reports = RemoteMapper.toReportedIssues(result.reports)
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    reportsResponse.errorMessage,
                    reportsResponse.code
                )
            )
        }
    }

    fun setReportedIssueCallback(reportedIssueViewTypeCallback: ReportedIssueViewType.ReportedIssueCallback) {
        this.reportedIssueCallback = reportedIssueViewTypeCallback
    }

    fun getReportsLiveData(): MutableLiveData<ArrayList<ViewType>> {
        return reportsLiveData
    }

    fun loadReports() {
        coroutinesManager.scope().launch {
            // Only one deferred is added. joinAll waits for it before buildItems runs, so the
            // posted list reflects reports after handleReportsResponse has run.
            val jobs = ArrayList<Deferred<Unit>>()
            jobs.add(
                async {
                    val response = usersRepo.fetchReportedIssues(0, 100)
                    handleReportsResponse(response)
                }
            )
            jobs.joinAll()

            getReportsLiveData().postValue(buildItems())
        }
    }
}
