/*
 * Holds the wallet list, the token balances and the withdrawal settings behind the transfer
 * dialog. refresh sends a wallet-information request and an assets request as one batch, and
 * handleResponses routes each reply by its response id to a handler that replaces the cached
 * state. The balance, fee and limit lookups read that cached state, and they fall back to zero or
 * to an unfiltered token list until the settings arrive. Withdraw, send and top-up pass straight
 * through to the wallet repository.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import app.ui.dialog.TransferDialog
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import kotlinx.coroutines.launch
import remote.api.ApiResult

class WalletViewModel(
    val usersRepo: UserRepository, private val coroutinesManager: CoroutinesManager,
    private val walletRepo: WalletRepository
) : BaseViewModel(), TransferDialog.TransferService {
    private var settings: WalletSettings? = null

    val wallets: ArrayList<Wallet> = ArrayList()
    private var tokens: ArrayList<VirtualToken> = ArrayList()

    private fun handleAssetsResource(resource: ApiResult<GetAssetsResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            // On success the whole token list is replaced, and a null mapping becomes an empty
            // list. On failure the previous tokens are kept.
            tokens = RemoteMapper.toVirtualTokens(resource.data!!.result!!.virtualTokens) ?: ArrayList()
        }
    }

    private fun handleWalletResource(resource: ApiResult<WalletResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            // The public list is emptied and refilled in place, so callers that hold a reference
            // see only the latest response's wallets.
            wallets.clear()
            val result = RemoteMapper.toWallets(
                resource.data!!.result!!.wallets
            )

            for (wallet in result) {
                // && binds tighter than ||, so every external wallet is kept whether or not it is
                // active, while internal wallets are kept only when active.
                if (wallet.isInternal && wallet.isActive || wallet.isExternal) wallets.add(wallet)
            }

            settings = RemoteMapper.toWalletSettings(resource.data!!.result!!.settings)
        }
        // The loading flag is cleared on failure as well as on success, but only by the wallet
        // reply and not by the assets reply.
        loadingLiveData.postValue(false)
    }

    suspend fun handleResponses(responses: java.util.ArrayList<ApiResult<*>>) {
        for (resource in responses) {
            // Replies whose data is null or whose id matches neither case are skipped.
            when ((resource.data as BaseResponse?)?.id) {
                "wallet.getInformation" -> {
                    handleWalletResource(resource as ApiResult<WalletResponse>)
                }
                "user.getAssets" -> {
                    handleAssetsResource(resource as ApiResult<GetAssetsResponse>)
                }
            }
        }
    }

    fun hasCurrency(selectedCurrency: String): Boolean {
        return getWithdrawableTokens().any { it.currency.ticker == selectedCurrency }
    }

    fun getTokenBalance(selectedCurrency: String): Long {
        // Returns 0 when no token has this ticker.
        return tokens.find { it.currency.ticker == selectedCurrency }?.amountMicroTokens ?: 0
    }

    /**
     * Returns 0 when the settings have not loaded yet or the ticker is not an active crypto
     * currency, and getMinimalWithdraw below does the same.
     */
    fun getWithdrawFee(selectedCurrency: String): Long {
        if (settings != null) {
            return settings!!.activeCryptoCurrencies.find { it.token.ticker == selectedCurrency }?.withdrawFeeMicroTokens
                ?: 0
        }

        return 0
    }

    fun getMinimalWithdraw(selectedCurrency: String): Long {
        if (settings != null) {
            return settings!!.activeCryptoCurrencies.find { it.token.ticker == selectedCurrency }?.minimalWithdrawLimitMicroTokens
                ?: 0
        }

        return 0
    }

    fun getWithdrawableTokens(): ArrayList<VirtualToken> {
        if (settings != null) {
            val result = ArrayList<VirtualToken>()

            for (token in tokens) {
                if (settings!!.canWithdraw(token.currency.ticker)) result.add(token)
            }

            return result
        }

        // Until the settings load there is no withdrawability check, so the stored token list
        // itself is returned unfiltered.
        return tokens
    }

    override suspend fun withdraw(currency: String, amountMicroTokens: Long, destinationAddress: String): ApiResult<*> {
        return walletRepo.withdrawFromArc8PayWallet(
            amountMicroTokens,
            currency,
            destinationAddress
        )
    }

    override suspend fun send(sourceWalletId: Int, newWalletId: String, amount: String, ticker: String
    ): ApiResult<*> {
        return walletRepo.transfer(sourceWalletId, newWalletId, ticker, amount)

    }

    override suspend fun topUp(amountMicroTokens: Long, ticker: String): ApiResult<*> {
        return walletRepo.topUpArc8PayWallet(amountMicroTokens, ticker)
    }

    fun refresh() {
        // Both requests go out in a single batch, and the replies are dispatched by id, not by
        // their position in the batch.
        coroutinesManager.scope().launch {
            val requests = arrayListOf(
                walletRepo.walletInfoRequest(), usersRepo.buildAssetsRequest(GetAssetsRequest.TOKEN)
            )

            val responses = usersRepo.sendBatchRequests(requests)
            handleResponses(responses)
        }
    }
}
