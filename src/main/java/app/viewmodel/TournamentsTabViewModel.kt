/*
 * Drives a tab that shows either lucky events or tournaments and builds the list items for
 * whichever tab is selected. reloadData and boostLuckyEvent send batched requests through the user
 * repository, and each response is routed by its id to a handler that replaces the stored event or
 * tournament list or posts an error. One header item is created on first build from the lifecycle
 * owner, callbacks and events LiveData, then reused, so those must be supplied first. Both loads
 * post false to loadingLiveData when done, after which getItems reflects the new lists.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.tournament.AllTournamentsResponse
import com.syvaza.android.remote.response.user.DrawEventsResponse
import com.syvaza.arc8.android.app.App
import app.coroutines.CoroutinesManager
import app.dialog.LuckyEventDialog
import config.AppConfig
import app.image.AppsFlyerEvents
import app.image.DateUtils
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.list.item.LuckyEventItem
import app.list.viewtype.EventsHeaderViewType
import app.list.viewtype.SpaceViewType
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.tournament.Tournament
import app.repository.TournamentRepository
import app.repository.UserRepository
import state.UiState
import app.tournament.ui.TournamentViewType
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView
import app.util.ScreenTracker
import kotlinx.coroutines.launch

/**
 * Contains both tournaments and lucky events logic
 */
class TournamentsTabViewModel(
    private val coroutinesManager: CoroutinesManager,
    private var usersRepo: UserRepository,
    private var tournamentsRepo: TournamentRepository,
    private val analyticsProvider: ScreenTracker,
    private val logEventProvider: LogEventProvider
) : BaseViewModel(),
    TabsView.OnTabClickListener, LuckyEventDialog.BoostCallback {

    /**
     * Set by setCallbacks and handed to every tournament and lucky event item; null until then.
     */
    private var tournamentsCallback: TournamentViewType.TournamentCallback? = null
    private var luckyEventsCallback: LuckyEventView.LuckyEventListener? = null
    /**
     * getListAdapter dereferences this with !!, so setLifecycleOwner must pass a non-null owner
     * before getItems runs.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set when a boost starts and cleared when its batch finishes; boost requests arriving while
     * it is true are dropped.
     */
    private var boostInProgress: Boolean = false
    /**
     * Created once and reused for both tabs, so later calls to setCallbacks or setEventsLiveData
     * do not reach it.
     */
    private var listAdapter: EventsHeaderViewType? = null
    private var tournaments: ArrayList<Tournament> = ArrayList()
    private var luckyEvents: ArrayList<LuckyEvent> = ArrayList()
    private var liveData = MutableLiveData<Boolean>()
    /**
     * True selects the lucky event tab (index 0), false the tournament tab (index 1).
     */
    private var showLuckyEvents = true
    private var eventsLiveData: MutableLiveData<Assets> = MutableLiveData()
    /**
     * Read once at construction; a value of 1, which is also the default, enables the tournament
     * tab and its request in reloadData.
     */
    private val tournamentsTabShown =
        RemoteConfigHelper.getRemoteConfigIntOrDefault("app_tournaments_tab_shown", 1) == 1

    /**
     * On success replaces the whole lucky event list and moves FOOD reward events ahead of the
     * rest; on error the old list stays.
     */
    private fun handleDrawEventsResponse(resource: ApiResult<DrawEventsResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            luckyEvents = RemoteMapper.toLuckyEvents(resource.data!!.result!!.events)
            luckyEvents.sortWith(FoodFirstComparator())
        }
    }

    /**
     * Only failures are reported; the same batch also refetches all lucky events, which refreshes
     * the list after a successful entry.
     */
    private fun handleDrawEnterResponse(resource: ApiResult<BaseResponse>) {
        if (resource.status == ApiResult.Status.ERROR) {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR, resource.errorMessage, resource.code
                )
            )
        }
    }

    /**
     * Routes each batch response by the id in its body; responses with no data or no id, and
     * unknown ids, are skipped. The casts are unchecked, so each id must match the response type
     * sent for it.
     */
    private fun dispatchResponses(list: ArrayList<ApiResult<*>>) {
        for (resource in list) {
            val data = resource.data as BaseResponse?
            val method = data?.id ?: continue
            when (method) {
                "drawEvent.enter" -> handleDrawEnterResponse(resource as ApiResult<BaseResponse>)
                "drawEvent.getAll" -> handleDrawEventsResponse(resource as ApiResult<DrawEventsResponse>)
                "tournament.getAll" -> handleTournamentsResponse(resource as ApiResult<AllTournamentsResponse>)
            }
        }
    }

    /**
     * Puts joined tournaments before active ones in one list, orders it with
     * TournamentEndComparator and replaces the stored list; on error the old list stays.
     */
    private fun handleTournamentsResponse(resource: ApiResult<AllTournamentsResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            val joined = RemoteMapper.toTournaments(resource.data!!.result!!.tournaments.joined)
            joined.addAll(RemoteMapper.toTournaments(resource.data!!.result!!.tournaments.active))
            joined.sortWith(TournamentEndComparator())
            tournaments = joined
        }
    }

    /**
     * The header starts on tab 0 when lucky events are shown and tab 1 otherwise.
     */
    private fun getListAdapter(): EventsHeaderViewType {
        if (listAdapter == null) {
            listAdapter = EventsHeaderViewType(
                eventsLiveData,
                lifecycleOwner!!,
                luckyEventsCallback,
                this,
                tournamentsTabShown
            )
            listAdapter?.tabIndex = if (!showLuckyEvents) 1 else 0
        }
        return listAdapter!!
    }

    /**
     * Emits a small spacer, the shared header, then each event with a large spacer between events;
     * the first event gets -40 as its last argument, the rest 0.
     */
    private fun buildLuckyEventItems(): List<Any> {
        val list = mutableListOf<Any>()
        list.add(SpaceViewType(AppConfig.SPACING_SMALL))
        list.add(getListAdapter())
        luckyEvents.forEachIndexed { index, luckyEvent ->
            if (index > 0) {
                list.add(SpaceViewType(AppConfig.SPACING_LARGE))
            }
            list.add(LuckyEventItem(luckyEvent, luckyEventsCallback, if (index == 0) -40 else 0))
        }
        return list
    }

    /**
     * Same layout as the lucky event list, using -60 for the first tournament; context is not
     * read.
     */
    private fun buildTournamentItems(context: Context): List<Any> {
        val list = mutableListOf<Any>()
        list.add(SpaceViewType(AppConfig.SPACING_SMALL))
        list.add(getListAdapter())
        tournaments.forEachIndexed { index, tournament ->
            if (index > 0) {
                list.add(SpaceViewType(AppConfig.SPACING_LARGE))
            }
            list.add(TournamentViewType(tournament, tournamentsCallback, if (index == 0) -60 else 0))
        }
        return list
    }

    fun setEventsLiveData(eventsLiveData: MutableLiveData<Assets>) {
        this.eventsLiveData = eventsLiveData
    }

    fun setCallbacks(
        tournamentsCallback: TournamentViewType.TournamentCallback,
        luckyEventsCallback: LuckyEventView.LuckyEventListener
    ) {
        this.tournamentsCallback = tournamentsCallback
        this.luckyEventsCallback = luckyEventsCallback
    }

    /**
     * Switches which list getItems builds and moves the header's tab if it exists, then posts
     * false to loadingLiveData without fetching anything.
     */
    override fun onTabSelected(i: Int) {
        showLuckyEvents = i == 0
        listAdapter?.showTab(i)
        // async update
        loadingLiveData.postValue(false)
    }

    override fun onBoostRequested(luckyEvent: LuckyEvent) {
        boostLuckyEvent(luckyEvent)
    }

    /**
     * Ignored while another boost runs. Builds one batch of two requests: enter the event at its
     * next boost cost, then refetch all events, so the refreshed list comes back with the entry
     * result. Logs the user's luck currency (0 and empty ticker when assets are missing) and the
     * cost divided by 1000000 and truncated, e.g. 2500000 gives 2.
     */
    fun boostLuckyEvent(luckyEvent: LuckyEvent) {
        if (boostInProgress) return

        boostInProgress = true

        coroutinesManager.scope().launch {
            val requestList = ArrayList<Any>()

            val enterLuckyEvent = usersRepo.buildEnterLuckyEventRequest(
                luckyEvent.id, luckyEvent.nextBoostLuckCost.tokenMicroCents
            )
            requestList.add(enterLuckyEvent)

            val assets =
                RemoteMapper.toAssets(usersRepo.assetsLiveData.value)

            val currencyId = assets?.luck?.currency?.id ?: 0
            val currencyTicker = assets?.luck?.currency?.ticker ?: ""

            logEventProvider.logLuckyEventBoost(
                currencyId,
                currencyTicker,
                assets?.luck?.tokenInt ?: 0,
                (luckyEvent.nextBoostLuckCost.tokenMicroCents / 1000000).toInt()
            )

            // Free entries are also reported to AppsFlyer.
            if (luckyEvent.currentUserLuckInDraw.isFree()) {
                AppsFlyerEvents.logFreeEntry(App.appContext)
            }

            val allLuckyEvents = usersRepo.buildAllLuckyEventsRequest()
            requestList.add(allLuckyEvents)

            dispatchResponses(usersRepo.sendBatchRequests(requestList))

            // async update
            loadingLiveData.postValue(false)
            // Cleared only after the responses are dispatched, so a new boost cannot start while
            // the list is still being replaced.
            setBoostInProgress(false)
        }
    }

    /**
     * Delegates to the builder for the selected tab.
     */
    fun getItems(context: Context): List<Any> {
        val list = mutableListOf<Any>()
        if (showLuckyEvents) {
            list.addAll(buildLuckyEventItems())
        } else {
            list.addAll(buildTournamentItems(context))
        }
        return list
    }

    /**
     * Always requests all lucky events and, when the tournament tab is enabled, adds a tournaments
     * request to the same batch.
     */
    fun reloadData() {
        coroutinesManager.scope().launch {
            val requestList = ArrayList<Any>()

            val allLuckyEvents = usersRepo.buildAllLuckyEventsRequest()
            requestList.add(allLuckyEvents)

            if (tournamentsTabShown) {
                val request = tournamentsRepo.filteredTournamentsRequest(
                    false, null, 0, 20, 0, 20, 0, 0, false, false
                )
                requestList.add(request)
            }

            dispatchResponses(usersRepo.sendBatchRequests(requestList))

            // async update
            loadingLiveData.postValue(false)
        }
    }

    fun setBoostInProgress(boostInProgress: Boolean) {
        this.boostInProgress = boostInProgress
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun getLogEventProvider(): LogEventProvider {
        return logEventProvider
    }

    fun getTournamentsRepo(): TournamentRepository {
        return tournamentsRepo
    }

    fun getUsersRepo(): UserRepository {
        return usersRepo
    }

    fun getShowLuckyEvents(): Boolean {
        return showLuckyEvents
    }

    fun getTournamentsTabShown(): Boolean {
        return tournamentsTabShown
    }

    /**
     * Orders tournaments by DateUtils.getRemainingMillis of their end timestamps, smallest value
     * first.
     */
    class TournamentEndComparator : Comparator<Tournament> {
        override fun compare(o1: Tournament, o2: Tournament): Int {
            return compareValues(
                DateUtils.getRemainingMillis(o1.endTimestamp),
                DateUtils.getRemainingMillis(o2.endTimestamp)
            )
        }
    }

    /**
     * Maps FOOD rewards to -1 and all others to 1, so FOOD events sort first; sortWith is stable,
     * so order within each group is kept.
     */
    class FoodFirstComparator : Comparator<LuckyEvent> {
        override fun compare(o1: LuckyEvent, o2: LuckyEvent): Int {
            return compareValues(
                if (o1.overallReward.tokenType == Token.TokenType.FOOD) -1 else 1,
                if (o2.overallReward.tokenType == Token.TokenType.FOOD) -1 else 1
            )
        }
    }

}
