/*
 * Fetches wallet info on the coroutine manager's scope. On success it refills the public list with
 * only the external wallets and stores the mapped settings. On failure it posts an error UiState.
 * The loading flag is cleared in both cases.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.GBotsRepository
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import kotlinx.coroutines.launch
import remote.api.ApiResult

class SendNftViewModel(
  private val coroutinesManager: CoroutinesManager,
  val gBotsRepo: GBotsRepository,
  private val walletRepo: WalletRepository,
  private val usersRepo: UserRepository
) : BaseViewModel() {

  val externalWallets: ArrayList<Wallet> = ArrayList()
  private var walletSettings: WalletSettings? = null

  /**
   * Gives read-only access to the private users repository.
   */
  val walletUsersRepo: UserRepository
    get() = usersRepo

  private suspend fun loadWallets() {
    handleWalletResponse(walletRepo.fetchWalletInfo())
  }

  private fun handleWalletResponse(result: ApiResult<WalletResponse>) {
    if (result.status == ApiResult.Status.SUCCESS) {
      // The list is cleared only on success, so a failed fetch keeps the previously loaded
      // wallets.
      externalWallets.clear()
      // On success, data and result are assumed non-null, and the double-bang throws otherwise.
      RemoteMapper.toWallets(result.data!!.result!!.wallets).forEach {
        if (it.isExternal) {
          externalWallets.add(it)
        }
      }
      walletSettings = RemoteMapper.toWalletSettings(result.data!!.result!!.settings)
    } else {
      uiState.postValue(
          UiState(UiState.ResultStatus.ResultCode.ERROR, result.errorMessage, result.code)
      )
    }
    // Reached on both the success and error paths, after the list and settings or the error state
    // are posted.
    loadingLiveData.postValue(false)
  }

  fun refreshWallets() {
    coroutinesManager.scope().launch {
      loadWallets()
    }
  }

}
