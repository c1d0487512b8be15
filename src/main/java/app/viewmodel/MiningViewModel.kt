package app.viewmodel

import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.mining.GetAllMiningResponse
import com.syvaza.android.remote.response.monster.GetMonstersResponse
import com.syvaza.android.remote.response.user.GetStreakInfoResponse
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import kotlinx.coroutines.launch
import remote.api.ApiResult
import app.repository.UserRepository
import app.image.AppPrefs
import app.image.RemoteMapper

/**
 * ViewModel for the mining screen, managing monster slots, rewards,
 * and energy state, and responding to user interactions.
 */
class MiningViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    /** Number of energy points already used for mining */
    var usedEnergy = 0
        private set

    /** Most recently claimed reward */
    var currentReward: Currency? = null

    /** Total available mining energy */
    var totalEnergy: Int = 3
        /**
         * Stays at 3 until streak info is loaded.
         */
        private set

    /** List of monsters owned by the user */
    var monsters: ArrayList<Monster> = arrayListOf()
        private set

    /** List of mining slots */
    var miningSlots: ArrayList<MiningSlot> = arrayListOf()
        private set

    /** Loads all mining data */
    fun refresh() {
        loadingLiveData.postValue(true)
        coroutinesManager.scope().launch {
            fetchAll()
            // Cleared once results are applied, whether or not they succeeded.
            loadingLiveData.postValue(false)
        }
    }

    /** Builds and runs a batch request for monsters, mining slots, and streak info */
    suspend fun fetchAll() {
        // Monsters are requested before mining slots so that slot linking runs against the fresh
        // monster list.
        val requests = arrayListOf(
            usersRepo.buildMonstersRequest(),
            usersRepo.buildAllMiningRequest(),
            usersRepo.buildStreakInfoRequest()
        )
        val results = usersRepo.sendBatchRequests(requests)
        dispatchResponses(results)
    }

    /** Assigns a monster to a mining slot */
    fun assignMonster(monster: Monster, selectedMiningSlot: MiningSlot) {
        // The inventory refresh flag is set before sending, so it stays set even if the request
        // fails.
        prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)
        coroutinesManager.scope().launch {
            val requests = arrayListOf(
                usersRepo.buildStartMiningRequest(monster.id, selectedMiningSlot.id),
                usersRepo.buildAllMiningRequest()
            )
            val results = usersRepo.sendBatchRequests(requests)
            dispatchResponses(results)
            loadingLiveData.postValue(false)
        }
    }

    /** Removes a monster from a mining slot */
    fun removeMonster(selectedMiningSlot: MiningSlot) {
        prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)
        coroutinesManager.scope().launch {
            val requests = arrayListOf(
                usersRepo.buildStopMiningRequest(
                    selectedMiningSlot.monsterInSlot!!.userMonster.id,
                    selectedMiningSlot.id
                ),
                usersRepo.buildAllMiningRequest()
            )
            val results = usersRepo.sendBatchRequests(requests)
            dispatchResponses(results)
            loadingLiveData.postValue(false)
        }
    }

    /** Unlocks a mining slot */
    fun unlockSlot(slot: MiningSlot) {
        coroutinesManager.scope().launch {
            val requests = arrayListOf(
                usersRepo.buildBuyMiningSlotRequest(slot.id),
                usersRepo.buildAllMiningRequest()
            )
            val results = usersRepo.sendBatchRequests(requests)
            dispatchResponses(results)
            loadingLiveData.postValue(false)
        }
    }

    /** Claims reward from a mining slot */
    fun claimReward(selectedMiningSlot: MiningSlot) {
        prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)

        // Store the current reward before claiming
        this.currentReward = selectedMiningSlot.monsterInSlot?.currentReward
        coroutinesManager.scope().launch {
            val requests = arrayListOf(
                usersRepo.buildClaimMiningRequest(
                    selectedMiningSlot.monsterInSlot!!.userMonster.id,
                    selectedMiningSlot.id
                ),
                usersRepo.buildAllMiningRequest()
            )
            val results = usersRepo.sendBatchRequests(requests)
            dispatchResponses(results)
            loadingLiveData.postValue(false)
        }
    }

    /** Routes batch API results to the appropriate handler */
    private fun dispatchResponses(results: ArrayList<ApiResult<*>>) {
        for (apiResult in results) {
            // Results are routed by the response id, so their order in the batch decides the order
            // of handling. Unknown ids and null data are ignored.
            when ((apiResult.data as BaseResponse?)?.id) {
                "monster.getAll" -> applyMonsters(apiResult)
                "user.getStreakInformation" -> applyStreakInfo(apiResult)
                "monsterMining.getAll" -> applyMiningSlots(apiResult)
            }
        }
    }

    /** Converts mining slot response and links them with monsters */
    private fun applyMiningSlots(apiResult: ApiResult<*>) {
        if (apiResult.status == ApiResult.Status.SUCCESS && apiResult.data != null) {
            val response = apiResult.data as GetAllMiningResponse
            if (response.result != null) {
                val slots = RemoteMapper.toMiningSlots(response.result!!.miningSlots)
                slots.sortWith(MiningSlotComparator())

                // Clear previous slot references
                for (monster in monsters) {
                    monster.miningSlot = null
                }

                // Link monsters with updated slots
                for (slot in slots) {
                    linkMonstersToSlot(slot)
                }

                // The list is replaced only after linking, so readers never see slots that are not
                // yet matched to monsters.
                miningSlots = slots
            }
        }
    }

    /** Converts monster response and stores the list */
    private fun applyMonsters(apiResult: ApiResult<*>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            // A successful response without a result throws here.
            val result = (apiResult.data as GetMonstersResponse).result!!
            monsters = RemoteMapper.toMonsters(result.monsters)
        }
    }

    /** Converts streak energy info and updates number of energies */
    private fun applyStreakInfo(apiResult: ApiResult<*>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            val result = (apiResult.data as GetStreakInfoResponse).result!!
            totalEnergy = result.countOfAllFreeEnergy

            usedEnergy = result.countOfUsedEnergy
        }
    }

    /** Links a monster to the provided slot if ID matches */
    private fun linkMonstersToSlot(slot: MiningSlot) {
        for (monster in monsters) {
            if (monster.id == slot.monsterInSlot?.userMonster?.id) {
                monster.miningSlot = slot
            }
        }
    }

    /** Comparator that sorts mining slots by unlock status and level */
    class MiningSlotComparator : java.util.Comparator<MiningSlot?> {
        override fun compare(lhs: MiningSlot?, rhs: MiningSlot?): Int {
            // Unlocked slots get -100 and locked ones +100, so every unlocked slot sorts before
            // every locked one, each group by unlockLevel. E.g. unlocked level 5 gives -95 and
            // locked level 2 gives 102. This holds only while unlock levels differ by less than
            // 200. Null slots throw.
            return compareValues(
                lhs!!.unlockLevel + if (lhs.isUnlocked) -100 else 100,
                rhs!!.unlockLevel + if (!rhs.isUnlocked) 100 else -100
            )
        }
    }
}
