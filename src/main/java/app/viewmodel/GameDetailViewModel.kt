/*
 * Keeps one game and turns the server's battle modes for it into list rows. loadData stores the
 * game and calls refresh, which runs on the coroutines manager's scope, asks the battles
 * repository for the game's modes, maps them into BattleMode objects and wraps each one in a
 * BattleModeItem. Each row keeps the listener held when it is built, so setListeners should come
 * before the load. A failed read goes to state, and items still gets a list, which is then empty.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import adapter.ViewType
import app.coroutines.CoroutinesManager
import app.repository.BattlesRepository
import app.repository.UserRepository
import app.tournament.ui.TournamentViewType
import com.syvaza.android.remote.model.battle.RemoteBattleMode
import com.syvaza.android.remote.model.battle.RemoteBattleModes
import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.syvaza.arc8.android.app.adapter.item.battle.BattleModeItem
import com.syvaza.arc8.android.app.adapter.item.common.FragmentCallbacks
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.game.Game
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * One game's detail: its battle modes (battle.getModes) as list rows; a failed read goes to the
 * state the screen shows as an error.
 */
class GameDetailViewModel(
    private val usersRepo: UserRepository,
    private val battlesRepo: BattlesRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    /**
     * getGame, shouldAutoplay and refresh all read this, so they throw until setGame or loadData
     * has run.
     */
    private lateinit var game: Game
    private val items = MutableLiveData<List<ViewType>>()
    private val state = MutableLiveData<ApiResult<*>>()
    /**
     * Null until setListeners runs; rows built before that get a null listener.
     */
    private var battleModeListener: BattleModeItem.BattleModeClickListener? = null

    fun getUserRepository() = usersRepo

    fun getGame() = game

    fun setGame(game: Game) {
        this.game = game
    }

    /** The header opens at full height with its video playing when the game has a video. */
    fun shouldAutoplay() = !TextUtils.isEmpty(game.video)

    /** Only the battle-mode rows take a listener; the list holds no tournament rows. */
    fun setListeners(
        fragmentCallbacks: FragmentCallbacks,
        tournamentCallback: TournamentViewType.TournamentCallback,
        battleModeListener: BattleModeItem.BattleModeClickListener
    ) {
        this.battleModeListener = battleModeListener
    }

    fun getItems(): LiveData<List<ViewType>> = items

    fun getState(): LiveData<ApiResult<*>> = state

    fun loadData(game: Game) {
        this.game = game
        refresh()
    }

    fun refresh() {
        coroutinesManager.scope().launch {
            // A fresh list on each refresh, so the posted rows replace the old ones rather than
            // adding to them.
            val list = ArrayList<ViewType>()
            val modes = battlesRepo.getBattleModes(game.id)
            if (modes.status == ApiResult.Status.SUCCESS) {
                toBattleModes(modes.data!!.result!!.modes).forEach { list.add(BattleModeItem(it, battleModeListener)) }
            } else {
                // The whole result is posted, so the screen gets its status, message and code.
                state.postValue(modes)
            }
            // Posted on both paths, so a failed read clears the rows the screen had.
            items.postValue(list)
        }
    }

    /**
     * Rows come in type order: practice first, then cash, then token, each group in server order.
     * With one practice mode and two cash modes the rows are P, C1, C2.
     */
    private fun toBattleModes(modes: RemoteBattleModes): List<BattleMode> =
        modes.practice.map { toBattleMode(it, BattleMode.Type.PRACTICE) } +
            modes.cash.map { toBattleMode(it, BattleMode.Type.CASH) } +
            modes.token.map { toBattleMode(it, BattleMode.Type.TOKEN) }

    /**
     * The entry fee and the reward are each converted with toBattleCurrency; the other values are
     * passed on unchanged.
     */
    private fun toBattleMode(mode: RemoteBattleMode, type: BattleMode.Type) = BattleMode(
        mode.entryFeeTier, toBattleCurrency(mode.entryFee), toBattleCurrency(mode.reward),
        mode.opponentReady, type, mode.playerCountInLast24Hours
    )

    /**
     * The four amounts are copied field by field with their units unchanged.
     */
    private fun toBattleCurrency(c: RemoteCurrency) = BattleCurrency(c.creditCents, c.cashUsdCents, c.virtualTokenCents, c.xp)
}
