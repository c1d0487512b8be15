/*
 * Loads the user's mining info and team, and sometimes the featured games, in one batch request,
 * then builds the rows for two screens. refresh and secondaryAction fetch with games and post
 * listItems. getHistory fetches without games and posts profileItems. miningData, users and games
 * are kept between fetches, so a failed fetch leaves the old values, and the rows are still posted
 * from them. Rows keep the listeners held when they are built, so the listener setters should be
 * called before a fetch.
 */
package app.viewmodel

import adapter.ViewType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.user.GetMiningFriendsResponse
import com.syvaza.android.remote.response.user.GetMiningInfoResponse
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.adapter.item.mining.MiningCallbacks
import com.syvaza.arc8.android.app.adapter.items.mining.GameListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MenuListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MiningStateViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.MiningUserListViewHolder
import com.syvaza.arc8.android.app.adapter.items.mining.SecondaryActionViewHolder
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.mining.MiningData
import com.syvaza.arc8.android.app.model.mining.MiningUser
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * View model of the GMEE mining lists (mining/MiningFragment) and of the mining profile
 * (mining/ProfileMiningFragment): the user's mining run and team from the server, the games to
 * play, and the rows each screen shows. (The monster mining slots have their own MiningViewModel.)
 */
class GmeeMiningViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val gamesRepo: GameCacheViewModel,
    private val appPrefs: AppPrefs,
    private val logEventProvider: LogEventProvider
) : BaseViewModel() {

    /**
     * initialize sets this directly and the fetches post to it, so initialize must run on the main
     * thread.
     */
    private val itemsLiveData = MutableLiveData<ArrayList<ViewType>>()
    private val historyLiveData = MutableLiveData<List<ViewType>>()
    private val openMiningSettingsLiveData = MutableLiveData<ApiResult<*>>()
    /**
     * Null until the first successful info reply. While it is null, neither screen gets a state
     * row and initialize shows nothing.
     */
    private var miningData: MiningData? = null
    /**
     * This list and games are replaced only when a reply of their type carries a result; otherwise
     * they keep their last contents.
     */
    private var users: List<MiningUser> = emptyList()
    private var games: List<Game> = emptyList()

    private var gameListener: GameListViewHolder.Listener? = null
    private var menuListener: MenuListViewHolder.Listener? = null
    private var userListListener: MiningUserListViewHolder.Listener? = null
    private var stateListener: MiningStateViewHolder.Listener? = null
    private var secondaryActionListener: SecondaryActionViewHolder.Listener? = null
    private var tabActionListener: MiningCallbacks.TabActionListener? = null

    /** The mining lists' rows. */
    fun items(): LiveData<ArrayList<ViewType>> = itemsLiveData

    /** The mining profile's rows. */
    fun getList(): LiveData<List<ViewType>> = historyLiveData

    fun getOpenMiningSettingsCallback(): LiveData<ApiResult<*>> = openMiningSettingsLiveData

    fun miningData(): MiningData? = miningData

    fun miningUsers(): List<MiningUser> = users

    fun user(): LiveData<RemoteUser> = usersRepo.userLiveData

    fun prefs(): AppPrefs = appPrefs

    fun inviteController(): LogEventProvider = logEventProvider

    /**
     * Only stored here. Rows that already exist keep the listeners they were built with.
     */
    fun setListeners(
        games: GameListViewHolder.Listener,
        menu: MenuListViewHolder.Listener,
        userList: MiningUserListViewHolder.Listener,
        state: MiningStateViewHolder.Listener,
        secondaryAction: SecondaryActionViewHolder.Listener
    ) {
        gameListener = games
        menuListener = menu
        userListListener = userList
        stateListener = state
        secondaryActionListener = secondaryAction
    }

    fun setTabActionListener(listener: MiningCallbacks.TabActionListener) {
        tabActionListener = listener
    }

    /** A screen coming back shows the data it already has until the refresh brings new data. */
    fun initialize() {
        if (miningData != null) {
            // Set at once rather than posted, so cached rows show before the coroutine of refresh
            // finishes.
            itemsLiveData.value = listItems()
        }
    }

    /** Loads the mining data, the team and the games, then shows the lists' rows. */
    fun refresh() {
        coroutinesManager.scope().launch {
            fetch(withGames = true)
            itemsLiveData.postValue(listItems())
        }
    }

    /** Loads the mining data and the team, then shows the profile's rows. */
    fun getHistory() {
        coroutinesManager.scope().launch {
            fetch(withGames = false)
            historyLiveData.postValue(profileItems())
        }
    }

    /** Reminds the team members who are not mining (mining.pokeAll), then reloads the lists. */
    fun secondaryAction() {
        coroutinesManager.scope().launch {
            // A batch of one request; an empty reply list gives null, which postError sends with
            // no message or code.
            val result = usersRepo.sendBatchRequests(listOf(usersRepo.buildPokeAllMiningRequest())).firstOrNull()
            if (result?.status != ApiResult.Status.SUCCESS) {
                postError(result)
            }
            // The reload happens whether or not the poke succeeded.
            fetch(withGames = true)
            itemsLiveData.postValue(listItems())
        }
    }

    private suspend fun fetch(withGames: Boolean) {
        // The info request must stay first, because the first result is read as the mining info
        // below.
        val requests = arrayListOf<Any>(usersRepo.buildMiningInfoRequest(), usersRepo.buildMiningFriendsRequest(0, 100))
        if (withGames) {
            requests.add(gamesRepo.createFeaturedGamesRequest(0, 100))
        }
        val results = usersRepo.sendBatchRequests(requests)
        val info = results.firstOrNull()
        // A failed info reply, or one with no result, ends the fetch before the team or games
        // replies are read.
        if (info?.status != ApiResult.Status.SUCCESS || (info.data as GetMiningInfoResponse).result == null) {
            postError(info)
            return
        }
        miningData = RemoteMapper.toMiningData((info.data as GetMiningInfoResponse).result!!)
        for (result in results) {
            // The other replies are matched by response type rather than position, so leaving out
            // the games request is fine. The info reply matches neither branch.
            when (val data = result.data) {
                is GetMiningFriendsResponse -> data.result?.let { users = RemoteMapper.toMiningUsers(it.users) }
                is AllGamesResponse -> data.result?.let { games = RemoteMapper.toGames(it.games) }
            }
        }
    }

    /**
     * Row order: the state row (only with mining data), a poke row only when some member can be
     * poked, the team list (even when empty), one row per game, then three menu rows. With data,
     * three members of whom one is pokeable, and two games, that gives 1+1+1+2+3 = 8 rows.
     */
    private fun listItems(): ArrayList<ViewType> {
        val context = usersRepo.context
        val items = arrayListOf<ViewType>()
        miningData?.let { items.add(MiningStateViewHolder(it, stateListener)) }
        if (users.any { it.isPokeAvailable }) {
            items.add(SecondaryActionViewHolder(context.getString(R.string.mining_poke_team), secondaryActionListener))
        }
        items.add(MiningUserListViewHolder(users, userListListener))
        games.forEach { items.add(GameListViewHolder(it, gameListener)) }
        // The listener is read with ?. when the row is tapped, so a tap does nothing while
        // menuListener is null.
        items.add(MenuListViewHolder(context.getString(R.string.mining_how_it_works_title)) { menuListener?.openMiningTutorial() })
        items.add(MenuListViewHolder(context.getString(R.string.mining_rules_title)) { menuListener?.openMiningRules() })
        items.add(MenuListViewHolder(context.getString(R.string.mining_menu_history)) { menuListener?.openMiningHistory() })
        return items
    }

    /**
     * The state and team rows get no listener here. The result is four rows, or five when mining
     * data is present.
     */
    private fun profileItems(): List<ViewType> {
        val context = usersRepo.context
        val items = arrayListOf<ViewType>()
        miningData?.let { items.add(MiningStateViewHolder(it, null)) }
        items.add(MiningUserListViewHolder(users, null))
        // tabActionListener is read when the row is tapped, not when it is built.
        items.add(MenuListViewHolder(context.getString(R.string.mining_menu_tab)) { tabActionListener?.onTabActionClick() })
        items.add(MenuListViewHolder(context.getString(R.string.text_terms_and_conditions)) { tabActionListener?.onTermsClick() })
        items.add(MenuListViewHolder(context.getString(R.string.text_privacy_policy)) { tabActionListener?.onPrivacyPolicyClick() })
        return items
    }
}
