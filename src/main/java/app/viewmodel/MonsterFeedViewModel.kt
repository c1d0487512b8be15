/*
 * Loads a user's monster, game and food tokens through batched repository requests, and feeds the
 * monster. Both loadMonsterData and feed send a batch and pass the results to dispatchResponses.
 * That method routes each response by the id on its body to a handler that fills game,
 * firstMonster, monster or tokens. Loading runs in two rounds, because the first batch must set
 * firstMonster before the second can fetch that monster. Feed outcomes reach the UI through
 * listener on the main scope.
 */
package app.viewmodel

import app.image.RemoteMapper
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.GameResponse
import com.syvaza.android.remote.response.monster.GetMonstersResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.monster.Monster
import kotlinx.coroutines.launch
import remote.api.ApiResult

class MonsterFeedViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val gamesRepo: GameCacheViewModel
) : BaseViewModel() {
    var game: Game? = null
        private set

    /**
     * First entry of the last non-empty monster.getAll list; an empty list or a failure leaves the
     * earlier value in place.
     */
    var firstMonster: Monster? = null
        private set

    /**
     * Source of the id that feed sends, replaced by monster.get and monster.feed responses.
     */
    var monster: Monster? = null
    /**
     * Holds only tokens with a positive amount from the last successful assets response.
     */
    val tokens = ArrayList<VirtualToken>()

    var listener: Listener? = null

    // Deducts one whole token (in micro-tokens) from every held token of the fed currency
    fun feedMonster(foodForMonster: VirtualToken) {
        // Only the local list changes; for example, 2500000 micro-tokens become 1500000.
        for (token in tokens) {
            if (token.currency.id == foodForMonster.currency.id) {
                token.amountMicroTokens = token.amountMicroTokens - 1000000
            }
        }
    }

    fun feed(virtualToken: VirtualToken) {
        coroutinesManager.scope().launch {

            // While monster is still null, the request carries id 0.
            val requests = arrayListOf<Any>(
                usersRepo.buildFeedMonsterRequest(
                    monster?.id ?: 0,
                    virtualToken.currency.id
                )
            )
            val responses = usersRepo.sendBatchRequests(requests)
            dispatchResponses(responses)
        }
    }

    // Routes each batched response to its handler by the request id it answers
    private suspend fun dispatchResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            // A response with a null body, or with an id matching none of these five, is skipped.
            when ((response.data as BaseResponse?)?.id) {
                "monster.getAll" -> {
                    handleMonstersResponse(response as ApiResult<GetMonstersResponse>)
                }

                "user.getAssets" -> {
                    handleAssetsResponse(response as ApiResult<GetAssetsResponse>)
                }

                "monster.get" -> {
                    handleMonsterResponse(response as ApiResult<MonsterResponse>)
                }

                "monster.getGame" -> {
                    handleGameResponse(response as ApiResult<GameResponse>)
                }

                "monster.feed" -> {
                    handleFeedResponse(response as ApiResult<MonsterResponse>)
                }
            }
        }
    }

    private fun handleFeedResponse(response: ApiResult<MonsterResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            // The update and callback run on mainScope, so listener sees the new monster; a
            // success without a monster reports false, and a failure calls nothing.
            coroutinesManager.mainScope.launch {
                if (response.data!!.result!!.monster != null) {
                    monster = RemoteMapper.toMonster(response.data!!.result!!.monster!!)
                    listener?.onFeedResult(true)
                } else {
                    listener?.onFeedResult(false)
                }
            }

        }
    }

    private fun handleGameResponse(response: ApiResult<GameResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            game = RemoteMapper.toGame(response.data!!.result!!.game)
        }
    }

    private fun handleMonsterResponse(response: ApiResult<MonsterResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            // A success without a monster keeps the previous one.
            if (response.data!!.result!!.monster != null) {
                monster = RemoteMapper.toMonster(response.data!!.result!!.monster!!)
            }
        }
    }

    private fun handleAssetsResponse(response: ApiResult<GetAssetsResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val virtualTokens =
                RemoteMapper.toVirtualTokens(response.data!!.result!!.virtualTokens)
            // Clearing happens only on success, so a failed response keeps the earlier list; a
            // null mapped list leaves it empty.
            tokens.clear()
            for (virtualToken in virtualTokens ?: ArrayList()) {
                if (virtualToken.amountMicroTokens > 0L) {
                    tokens.add(virtualToken)
                }
            }
        }
    }

    private fun handleMonstersResponse(response: ApiResult<GetMonstersResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val monsterList =
                RemoteMapper.toMonsters(response.data!!.result!!.monsters)
            if (monsterList.isNotEmpty()) {
                firstMonster = monsterList[0]
            }

        }
    }

    fun loadMonsterData() {

        coroutinesManager.scope().launch {
            val requests = arrayListOf<Any>(
                usersRepo.buildMonstersRequest(),
                usersRepo.buildMonsterGameRequest(),
                usersRepo.buildAssetsRequest(GetAssetsRequest.FOOD)
            )
            val responses = usersRepo.sendBatchRequests(requests)
            dispatchResponses(responses)

            // By now dispatchResponses has run the first batch's handlers; with no firstMonster
            // there is no id to ask for, so loading ends without a second round.
            if (firstMonster == null) {
                loadingLiveData.postValue(false)
                return@launch
            }

            val monsterRequests = arrayListOf<Any>(
                usersRepo.buildMonsterRequest(
                    firstMonster!!.id
                )
            )
            val monsterResponses = usersRepo.sendBatchRequests(monsterRequests)
            dispatchResponses(monsterResponses)
            loadingLiveData.postValue(false)
        }


    }

    interface Listener {
        fun onFeedResult(success: Boolean)
    }

}
