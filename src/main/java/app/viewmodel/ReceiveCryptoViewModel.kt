/*
 * Loads wallet info once on construction, in a coroutine from the CoroutinesManager scope, and
 * keeps the wallet flagged internal. A success maps the response through RemoteMapper and clears
 * the loading flag. A failure posts an error UiState carrying the response's message and code.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.wallet.Wallet
import kotlinx.coroutines.launch
import remote.api.ApiResult

class ReceiveCryptoViewModel(
    private var walletRepo: WalletRepository,
    private var usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    /**
     * Set only by handleWalletResponse, so reading it before a successful response that contains
     * an internal wallet throws UninitializedPropertyAccessException.
     */
    lateinit var wallet: Wallet

    init {
        // Initial data fetch
        coroutinesManager.scope().launch {
            fetchWallet()
        }
    }

    private suspend fun fetchWallet() {
        val walletResponse = walletRepo.fetchWalletInfo()
        handleWalletResponse(walletResponse)
    }

    private suspend fun handleWalletResponse(walletResponse: ApiResult<WalletResponse>) {
        if (walletResponse.status == ApiResult.Status.SUCCESS) {
            val result =
                walletResponse.data!!.result!!
            val wallets: List<Wallet> =
                RemoteMapper.toWallets(result.wallets)
            // Each internal wallet overwrites the one before, so the last internal wallet in the
            // list wins. With none, wallet stays unset and loading is never posted false.
            for (wallet in wallets) {
                if (wallet.isInternal) {
                    this.wallet = wallet
                    loadingLiveData.postValue(false)
                }
            }
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    walletResponse.errorMessage,
                    walletResponse.code
                )
            )
        }
    }
}
