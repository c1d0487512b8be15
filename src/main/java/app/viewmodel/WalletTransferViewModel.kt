/*
 * Keeps the wallets a user can transfer with and sends the transfer dialog's operations to the
 * wallet repository. onWalletSelected stores the chosen wallet and launches a fetch. The response
 * handler then rebuilds the list without that wallet and stores settings, or posts an error state.
 * Either way it clears the loading flag.
 */
package app.viewmodel

import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import app.coroutines.CoroutinesManager
import app.ui.dialog.TransferDialog
import kotlinx.coroutines.launch
import app.image.RemoteMapper
import remote.api.ApiResult
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState

class WalletTransferViewModel(
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    private val walletRepo: WalletRepository
) : BaseViewModel(), TransferDialog.TransferService {

    private var settings: WalletSettings? = null
    private val wallets = ArrayList<Wallet>()
    /**
     * Read by the response filter, so onWalletSelected must assign it before any fetch completes;
     * reading it earlier throws.
     */
    lateinit var actualWallet: Wallet

    private suspend fun fetchWallets() {
        val response = walletRepo.fetchWalletInfo()
        applyWalletsResponse(response)
    }

    private fun applyWalletsResponse(apiResult: ApiResult<*>) {
        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                // Cleared before refilling so repeated selections don't accumulate stale wallets.
                wallets.clear()
                val walletsModel =
                    RemoteMapper.toWallets((apiResult.data as WalletResponse).result!!.wallets)
                // Keep usable wallets other than the currently selected one
                for (wallet in walletsModel) {
                    // Internal wallets count only when active, while external wallets are kept
                    // whatever their active flag.
                    if ((wallet.isInternal && wallet.isActive) || wallet.isExternal) {
                        if (actualWallet.id != wallet.id) {
                            wallets.add(wallet)
                        }
                    }
                }
                settings =
                    RemoteMapper.toWalletSettings((apiResult.data as WalletResponse).result!!.settings)
            }
            else -> {
                uiState.postValue(
                    UiState(
                        UiState.ResultStatus.ResultCode.ERROR,
                        apiResult.errorMessage,
                        apiResult.code
                    )
                )
            }
        }
        // Runs on both the success and error paths, so loading always ends after a response.
        loadingLiveData.postValue(false)
    }

    /**
     * Returns the backing list itself, so callers see later refills.
     */
    fun getWallets(): ArrayList<Wallet> = wallets

    fun onWalletSelected(actualWallet: Wallet) {
        // Assigned before launching so the filter excludes the newly selected wallet.
        this.actualWallet = actualWallet
        coroutinesManager.scope().launch {
            fetchWallets()
        }
    }

    fun getDefaultIndex(): Int = 0

    override suspend fun withdraw(
        walletId: String,
        amount: Long,
        message: String
    ): ApiResult<*> = walletRepo.withdrawFromArc8PayWallet(amount, walletId, message)

    /**
     * The repository receives destinationWalletId before walletId, the reverse of this method's
     * parameter order.
     */
    override suspend fun send(
        amount: Int,
        message: String,
        walletId: String,
        destinationWalletId: String
    ): ApiResult<*> = walletRepo.transfer(amount, message, destinationWalletId, walletId)

    override suspend fun topUp(amount: Long, walletId: String): ApiResult<*> =
        walletRepo.topUpArc8PayWallet(amount, walletId)

}
