/*
 * Loads the wallet once at construction, posts its internal wallet to walletLiveData and keeps the
 * wallet settings. The query methods read those two values and fall back to defaults while they
 * are missing. The TransferService calls forward to walletRepo.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import app.ui.dialog.TransferDialog
import state.UiState
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.wallet.Balance
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import kotlinx.coroutines.launch
import remote.api.ApiResult

class TopUpViewModel(
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    private val walletRepo: WalletRepository
) : BaseViewModel(), TransferDialog.TransferService {
    /**
     * Null until a successful fetch; while it is null, eligibility falls back to getAllBalances
     * and fees read as 0.
     */
    private var walletSettings: WalletSettings? = null
    var walletLiveData = MutableLiveData<Wallet>()
        private set

    private suspend fun fetchWallet() {
        val result = walletRepo.fetchWalletInfo()
        handleWalletResult(result)
    }

    /**
     * postValue is delivered later on the main thread, so walletLiveData.value can still be stale
     * right after this returns. If there are several internal wallets, a later one replaces an
     * earlier one.
     */
    private suspend fun handleWalletResult(result: ApiResult<WalletResponse>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            val converters = RemoteMapper
            val toWallets = converters.toWallets(result.data!!.result!!.wallets)
            toWallets.forEach {
                if (it.isInternal) {
                    walletLiveData.postValue(it)
                }
            }
            walletSettings = (converters.toWalletSettings(result.data!!.result!!.settings))
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    result.errorMessage,
                    result.code
                )
            )
        }
    }

    /**
     * True when the ticker is among the eligible balances, whatever the amount.
     */
    fun hasBalanceFor(selectedCurrency: String): Boolean {
        return getTopUpEligibleBalances().find { it.token.ticker == selectedCurrency } != null
    }

    /**
     * Searches all balances, eligible or not, and returns 0.0 when there is no wallet or no
     * matching ticker.
     */
    fun getBalanceFor(selectedCurrency: String): Double {
        return walletLiveData.value?.tokenBalance?.find { it.token.ticker == selectedCurrency }?.getBalance()
            ?: 0.0
    }

    fun getTopUpFeeFor(selectedCurrency: String): Long {
        return walletSettings?.activeCryptoCurrencies?.find { it.token.ticker == selectedCurrency }
            ?.topUpFeeMicroTokens
            ?: 0L
    }

    /**
     * Filters balances by canTopUp on their ticker, and returns an empty list when no wallet has
     * been posted yet.
     */
    fun getTopUpEligibleBalances(): ArrayList<Balance> {
        walletSettings?.let {
            val bal = ArrayList<Balance>()
            walletLiveData.value?.tokenBalance?.forEach {
                if (walletSettings!!.canTopUp(it.token.ticker)) {
                    bal.add(it)
                }
            }
            return bal
        } ?: run {
            return walletLiveData.value?.getAllBalances() ?: arrayListOf()
        }
    }

    init {
        coroutinesManager.scope().launch {
            fetchWallet()
        }
    }

    /**
     * Reorders the arguments to the repository's signature and returns its result unchanged.
     */
    override suspend fun withdraw(address: String, currencyId: Long, amount: String): ApiResult<*>? {
        return walletRepo.withdrawFromArc8PayWallet(currencyId, address, amount)
    }

    override suspend fun send(method: Int, address: String, amount: String, subject: String): ApiResult<*>? {
        return walletRepo.transfer(method, address, subject, amount)
    }

    override suspend fun topUp(currencyId: Long, amount: String): ApiResult<*>? {
        return walletRepo.topUpArc8PayWallet(currencyId, amount)
    }
}
