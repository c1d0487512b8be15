package app.repository

import android.content.Context
import app.sync.requestWithStatus
import com.syvaza.android.remote.request.gbot.GetAllGBotsRequest
import com.syvaza.android.remote.request.gbot.GetGBotRequest
import com.syvaza.android.remote.request.gbot.TransferNFTRequest
import remote.api.ApiService

class GBotsRepository(
    private val usersRepo: UserRepository,
    private val apiService: ApiService,
    private var context: Context
) {
    /**
     * This only builds the request; the caller sends it in a batch.
     */
    fun allGBotsRequest(): GetAllGBotsRequest {
        return GetAllGBotsRequest()
    }

    fun fetchGBot(tokenId: String): GetGBotRequest {
        return GetGBotRequest(tokenId)
    }

    /**
     * Moves the gBot to the given address; the reply carries the transaction id.
     */
    suspend fun getTransferStatus(address: String, tokenId: String) = usersRepo.requestWithStatus {
        apiService.transferNft(TransferNFTRequest(address, tokenId))
    }
}
