package app.viewmodel

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.mining.GetAllMiningResponse
import com.syvaza.android.remote.response.monster.GetMonstersResponse
import com.syvaza.android.remote.response.monster.MonsterFoodStatsResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.user.GetStreakInfoResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.model.wallet.Wallet
import remote.api.ApiResult
import app.image.DateUtils
import kotlinx.coroutines.launch
import java.util.ConcurrentModificationException

/**
 * Keeps the inventory screen's state: monsters, food tokens, external wallets, mining slots and
 * energy counts. Each public action starts a coroutine on mainScope that sends a batch of requests
 * through usersRepo and passes the results to routeResponses, which updates these fields.
 */
class InventoryViewModel(
    private val coroutinesManager: CoroutinesManager,
    val walletRepo: WalletRepository,
    val usersRepo: UserRepository,
    val logEventProvider: LogEventProvider,
    val prefsProvider: AppPrefs,
    private val gamesRepo: GameCacheViewModel
) : BaseViewModel() {
    /**
     * Set by selectMonster, by monster.get and monster.feed responses, and rematched against
     * selectedMonsterId at the end of refreshMonsterData.
     */
    var selectedMonster: Monster? = null

    var feedCallback: FeedCallback? = null

    /**
     * Replaced only when a successful food-stats response carries evolutionFoodsEaten; otherwise
     * the previous value stays.
     */
    var foodStats: MonsterFoodStats? = null
        private set

    /**
     * mintMonster adds to this list and hasMonster reads it, so a monster counts here as soon as
     * its mint request is queued.
     */
    private val pendingMonsters = arrayListOf<Monster>()

    var usedEnergy = 0
        private set
    /**
     * Starts at 3 and keeps that value until a successful streak response overwrites it.
     */
    var freeEnergy = 3
        private set

    /**
     * applyMonsters swaps in a new list object, so a caller holding the old reference does not see
     * later loads.
     */
    var monsters = arrayListOf<Monster>()
        private set
    /**
     * Read by findLatestLockedSlot and replaced as a whole by each successful monsterMining.getAll
     * response.
     */
    private var miningSlots = arrayListOf<MiningSlot>()

    /**
     * Cleared and refilled in place, so callers keep the same list object across refreshes.
     */
    val foodTokens = arrayListOf<VirtualToken>()
    /**
     * Holds only wallets whose isExternal flag is set.
     */
    val wallets = arrayListOf<Wallet>()

    /**
     * Read once at construction with -1 passed as the default, then kept in step with prefs by
     * both select methods.
     */
    var selectedMonsterId = prefsProvider.getInt(AppPrefs.keySelectedMonsterId, -1)
        private set

    /**
     * Handles results in list order and dispatches each on its BaseResponse id. Results with null
     * data or an unlisted id are skipped. Mining slots attach only to monsters already in the list
     * when the mining result is handled, so that result should come after monster.getAll in the
     * list.
     */
    private suspend fun routeResponses(results: ArrayList<ApiResult<*>>) {
        results.forEach { response ->
            when ((response.data as BaseResponse?)?.id) {
                "user.getAssets" -> applyAssets(response)

                "wallet.getInformation" -> {
                    applyWallets(response)

                }

                "monster.feed" -> applyFeed(response)

                "user.getStreakInformation" -> applyStreakInfo(response)

                "monster.get" -> applyMonster(response)

                "monster.getAll" -> applyMonsters(response)

                "monster.getFoodStats" -> applyFoodStats(response)

                "monster.mint" -> applyMint(response)

                "monsterMining.getAll" -> applyMiningSlots(response)

            }
        }
    }

    /**
     * Failed responses, and successful ones without evolutionFoodsEaten, leave foodStats
     * unchanged.
     */
    private fun applyFoodStats(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val apiResult = response.data as MonsterFoodStatsResponse?
            apiResult?.result?.evolutionFoodsEaten?.let { remote ->
                foodStats = RemoteMapper.toMonsterFoodStats(remote)
            }
        }
    }

    /**
     * Keeps only tokens with a positive amountMicroTokens. A null mapping becomes an empty list.
     * Any exception is printed and not rethrown, and the list keeps whatever state it reached.
     */
    private fun applyAssets(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            try {
                val result = response.data as GetAssetsResponse
                val tokens =
                    RemoteMapper.toVirtualTokens(result.result!!.virtualTokens) ?: arrayListOf()
                foodTokens.clear()
                tokens.forEach {
                    if (it.amountMicroTokens > 0) {
                        foodTokens.add(it)
                    }
                }
                // Highest rarity first; a missing rarity is stored as 0
                foodTokens.sortBy {
                    // Writes 0 into the token's currency itself, so later readers see 0, not null.
                    // For example, rarities 2, null and 5 give keys -2, 0 and -5, so the order is
                    // 5, 2, then the former null.
                    if (it.currency.rarity == null) {
                        it.currency.rarity = 0
                    }
                    -1 * it.currency.rarity!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The list is cleared only when the response has a non-null result. A failed or empty response
     * keeps the previous wallets.
     */
    private fun applyWallets(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS && response.data != null) {
            val walletResponse = response.data as WalletResponse
            walletResponse.result?.let { result ->
                wallets.clear()
                RemoteMapper.toWallets(result.wallets).let { it ->
                    it.forEach { wallet ->
                        if (wallet.isExternal) {
                            wallets.add(wallet)
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on mainScope, so feedCallback is called there. The selected monster is swapped first,
     * then the callback gets the old and new objects, then the matching entry in monsters is
     * replaced.
     */
    private fun applyFeed(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            coroutinesManager.mainScope.launch {
                val result = response.data as MonsterResponse
                if (result.result!!.monster != null) {
                    val updatedMonster =
                        RemoteMapper.toMonster(result.result!!.monster!!)

                    val oldMonster = selectedMonster
                    selectedMonster = updatedMonster
                    // Requires selectedMonster to be non-null before a feed response arrives.
                    feedCallback?.onMonsterUpdated(oldMonster!!, updatedMonster)
                    updateMonstersOnly(updatedMonster)
                }
            }
        }
    }

    /**
     * Replaces the last entry with the same id at the same position. When no entry matches, the
     * list is unchanged and nothing is appended.
     */
    private fun updateMonstersOnly(monster: Monster) {
        val index = monsters.indexOfLast { it.id == monster.id }
        if (index >= 0) {
            monsters.removeAt(index)
            monsters.add(index, monster)
        }
    }

    /**
     * Both counters are replaced from the response, so freeEnergy loses its default of 3 after the
     * first success.
     */
    private fun applyStreakInfo(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val result = response.data as GetStreakInfoResponse
            freeEnergy = result.result!!.countOfAllFreeEnergy
            usedEnergy = result.result!!.countOfUsedEnergy
        }
    }

    /**
     * On success the callback fires first, then refreshMonsterData reloads everything. A failed
     * mint does nothing.
     */
    private fun applyMint(response: ApiResult<*>) {

        if (response.status == ApiResult.Status.SUCCESS) {
            feedCallback?.onMintSuccess()
            refreshMonsterData()
        }

    }

    /**
     * Updates only selectedMonster; the monsters list keeps its own copy until monster.getAll or a
     * feed replaces it.
     */
    private fun applyMonster(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val result = response.data as MonsterResponse
            if (result.result!!.monster != null) {
                val newMonster = RemoteMapper.toMonster(result.result!!.monster!!)
                selectedMonster = newMonster
            }
        }
    }

    /**
     * The new list is built from fresh objects, so active flags set locally by selectMonsterById
     * are not carried over.
     */
    private fun applyMonsters(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val result = response.data as GetMonstersResponse
            monsters = RemoteMapper.toMonsters(result.result!!.monsters)

        }
    }

    /**
     * Each monster's miningSlot is cleared first, so a monster no longer in any slot loses its
     * stale link. Each slot is then attached again.
     */
    private fun applyMiningSlots(it: ApiResult<*>) {
        if (it.status == ApiResult.Status.SUCCESS && it.data != null) {
            val response = it.data as GetAllMiningResponse?
            if (response?.result != null) {
                miningSlots = RemoteMapper.toMiningSlots(response.result!!.miningSlots)
                for (monster in monsters) {
                    monster.miningSlot = null
                }
                for (miningSlot in miningSlots) {
                    monstersWithMiningSlots(miningSlot)
                }
            }
        }
    }

    /**
     * The monster is recorded as pending before the request goes out, so hasMonster returns true
     * at once. The mint result is handled by applyMint.
     */
    fun mintMonster(monster: Monster, address: String) {
        pendingMonsters.add(monster)
        coroutinesManager.mainScope.launch {
            val request = arrayListOf(
                usersRepo.buildMintMonsterRequest(monster.id, address)
            )
            val responses = usersRepo.sendBatchRequests(request)
            routeResponses(responses)
        }
    }

    /**
     * Links a slot to every monster whose id equals the slot's userMonster id. Empty slots match
     * nothing.
     */
    private fun monstersWithMiningSlots(
        miningSlot: MiningSlot,
    ) {
        try {
            monsters.forEach {
                if (miningSlot.monsterInSlot?.userMonster != null &&
                    it.id == miningSlot.monsterInSlot?.userMonster?.id
                ) {
                    it.miningSlot = miningSlot
                }
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    /**
     * Among occupied slots, keeps the one with the smallest remaining time. For example, remaining
     * times of 5000, 2000 and 8000 ms pick the 2000 ms slot. On a tie the earlier slot stays, and
     * the result is null when no slot is occupied.
     */
    fun findLatestLockedSlot(): MiningSlot? {
        var lockedSlot: MiningSlot? = null
        miningSlots.forEach {
            if (it.monsterInSlot != null) {
                if (lockedSlot == null ||
                    DateUtils.getRemainingMillis(lockedSlot!!.monsterInSlot!!.lockedUntil) >
                    DateUtils.getRemainingMillis(it.monsterInSlot!!.lockedUntil)
                ) {
                    lockedSlot = it
                }
            }
        }
        return lockedSlot
    }

    /**
     * Takes one whole token, 1,000,000 micro-tokens, from every entry with the same currency id.
     * For example, 3,000,000 becomes 2,000,000. The entry stays in the list even at zero until the
     * next assets response filters it out.
     */
    fun deductFood(foodForMonster: VirtualToken) {
        foodTokens.forEach {
            if (it.currency.id == foodForMonster.currency.id) {
                it.amountMicroTokens -= 1L * 1_000_000
            }
        }
    }

    /**
     * Changes local state and prefs only: no request is sent and no active flags change.
     */
    fun selectMonster(monster: Monster) {
        prefsProvider.putInt(AppPrefs.keySelectedMonsterId, monster.id)
        this.selectedMonsterId = monster.id
        this.selectedMonster = monster
        loadingLiveData.postValue(false)
    }

    /**
     * Marks only the chosen monster active before the request is sent. The monster.get result in
     * the same batch then sets selectedMonster.
     */
    fun selectMonsterById(monsterId: Int) {
        prefsProvider.putInt(AppPrefs.keySelectedMonsterId, monsterId)
        this.selectedMonsterId = monsterId
        monsters.forEach {
            it.active = it.id == monsterId
        }
        coroutinesManager.mainScope.launch {
            routeResponses(
                usersRepo.sendBatchRequests(
                    arrayListOf(
                        usersRepo.buildSetMonsterActiveRequest(monsterId),
                        usersRepo.buildMonsterRequest(monsterId)
                    )
                )
            )
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Checks only monsters recorded by mintMonster, not the loaded monsters list.
     */
    fun hasMonster(monsterId: Int): Boolean {
        pendingMonsters.forEach {
            if (it.id == monsterId) {
                return true
            }
        }

        return false
    }

    /**
     * With no monster selected, the id 0 is logged and sent. Food stats are requested in the same
     * batch as the feed so both update together.
     */
    fun feedMonster(virtualToken: VirtualToken) {
        logEventProvider.logFeed(virtualToken.currency.id, selectedMonster?.id ?: 0)
        coroutinesManager.mainScope.launch {
            routeResponses(
                usersRepo.sendBatchRequests(
                    arrayListOf(
                        usersRepo.buildFeedMonsterRequest(selectedMonster?.id ?: 0, virtualToken.currency.id),
                        usersRepo.buildMonsterFoodStatsRequest(selectedMonster?.id ?: 0)
                    )
                )
            )
        }
    }

    /**
     * Reloads the selected monster, the list, streak, food assets and mining slots in one batch,
     * then reconciles the selection.
     */
    fun refreshMonsterData() {
        coroutinesManager.mainScope.launch {
            routeResponses(
                usersRepo.sendBatchRequests(
                    arrayListOf(
                        usersRepo.buildMonsterRequest(selectedMonster?.id),
                        usersRepo.buildMonstersRequest(),
                        usersRepo.buildStreakInfoRequest(),
                        usersRepo.buildAssetsRequest(GetAssetsRequest.FOOD),
                        usersRepo.buildAllMiningRequest()
                    )
                )
            )
            // Prefers the list entry whose id equals selectedMonsterId. For example, if
            // monster.get returned id 4 but the stored id is 7 and 7 is in the list, entry 7 wins.
            // If there is no match, the monster.get result stays.
            var monster = selectedMonster
            monsters.forEach {
                if (selectedMonsterId == it.id) {
                    monster = it
                }
            }
            selectedMonster = monster
            loadingLiveData.postValue(false)
        }
    }

    /**
     * onRefresh runs on ioScope only after the wallet result has been routed, so wallets is
     * already updated when it is called.
     */
    fun refreshWallet() {
        coroutinesManager.mainScope.launch {
            routeResponses(
                usersRepo.sendBatchRequests(
                    arrayListOf(
                        walletRepo.walletInfoRequest(),
                    )
                )
            )
            coroutinesManager.ioScope.launch {
                feedCallback?.onRefresh()
            }
        }
    }

    /**
     * Implemented by the screen. onMonsterUpdated gets the objects before and after a feed, and
     * onRefresh is called from ioScope.
     */
    interface FeedCallback {
        fun onRefresh()
        fun onMonsterUpdated(oldMonster: Monster, monster: Monster)
        fun onMintSuccess()
    }
}
