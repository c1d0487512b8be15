/*
 * Keeps a stored lucky event up to date and sends boost requests for it from the dialog callback.
 * A boost or reload sets the boosting flag, shows loading, and in a coroutine sends a batch
 * through the user repository. Each batch ends with a request for all lucky events.
 * handleResponses picks that reply out by its id and replaces luckyEvent with the returned entry
 * of the same id. luckyEvent must be assigned before any boost or reload.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.dialog.LuckyEventDialog
import app.image.AppsFlyerEvents
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.UserRepository
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.DrawEventsResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import kotlinx.coroutines.launch
import remote.api.ApiResult

class BoostLuckViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    val logEventProvider: LogEventProvider
) : BaseViewModel(), LuckyEventDialog.BoostCallback {
    lateinit var luckyEvent: LuckyEvent
    /**
     * Blocks overlapping boosts; reload also raises it so that no boost starts while a reload
     * runs.
     */
    private var boosting = false

    /**
     * Routes each batch result by the id of its BaseResponse; results with null data or other ids
     * are skipped.
     */
    private fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        responses.forEach { response ->
            when ((response.data as BaseResponse?)?.id) {
                "drawEvent.getAll" ->
                    handleDrawEventsResponse(response as ApiResult<DrawEventsResponse>)
            }
        }
    }

    private fun handleDrawEventsResponse(response: ApiResult<DrawEventsResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            RemoteMapper.toLuckyEvents(response.data!!.result!!.events).forEach {
                if (it.id == luckyEvent.id) {
                    luckyEvent = it
                }
            }
        }
    }

    override fun onBoostRequested(luckyEvent: LuckyEvent) {
        // Ignores the request while another one runs, or when the cost the caller saw differs from
        // the stored event's current cost.
        if (boosting || luckyEvent.nextBoostLuckCost.tokenMicroCents != this.luckyEvent.nextBoostLuckCost.tokenMicroCents) {
            return
        }
        boosting = true
        loadingLiveData.postValue(true)
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()
            requests.add(usersRepo.buildEnterLuckyEventRequest(luckyEvent.id, luckyEvent.nextBoostLuckCost.tokenMicroCents))
            val assets =  RemoteMapper.toAssets(usersRepo.assetsLiveData.value)
            // The cost is logged in whole tokens: the micro-cent value over 1,000,000, so
            // 2,500,000 logs as 2.
            logEventProvider.logBoost(
                assets?.luck?.currency?.id ?: 0,
                assets?.luck?.currency?.ticker ?: "",
                assets?.luck?.tokenInt ?: 0,
                (luckyEvent.nextBoostLuckCost.tokenMicroCents / 1000000).toInt()
            )
            if (luckyEvent.currentUserLuckInDraw.isFree()) {
                AppsFlyerEvents.trackLuckyEventJoined(App.appContext)
            }
            // Sent in the same batch, so its reply refreshes luckyEvent with the post-boost state.
            requests.add(usersRepo.buildAllLuckyEventsRequest())
            val result = usersRepo.sendBatchRequests(requests)
            handleResponses(result)
            loadingLiveData.postValue(false)
            boosting = false
        }
    }

    fun reload() {
        // If a boost already holds the flag, this reload leaves it for that boost to clear.
        val ownsFlag = !boosting
        boosting = true
        loadingLiveData.postValue(true)
        coroutinesManager.scope().launch {
            fetchDrawEvents()
            loadingLiveData.postValue(false)
            if (ownsFlag) boosting = false
        }
    }

    suspend fun fetchDrawEvents() {
        val requests = ArrayList<Any>()
        requests.add(usersRepo.buildAllLuckyEventsRequest())
        val responses = usersRepo.sendBatchRequests(requests)
        handleResponses(responses)
    }
}
