/*
 * Wraps wallet operations of ApiService: transfers, wallet info, quote and payment calls
 * (fetchQuoteFromSimplex, simplexPayment), transaction history, and wallet top-ups and
 * withdrawals. Each suspend method builds its request and makes its call inside
 * usersRepo.requestWithStatus, so results come back in whatever form that helper returns. The
 * non-suspend methods only construct request objects. fetchWalletInfo and fetchTransactions build
 * their requests through walletInfoRequest and transactionsRequest, so both paths produce the same
 * requests.
 */
package app.repository

import android.content.Context
import app.sync.requestWithStatus
import com.syvaza.android.remote.request.common.Pagination
import com.syvaza.android.remote.request.wallet.GetPendingBlockchainTransactionsRequest
import com.syvaza.android.remote.request.wallet.GetQuoteFromSimplexRequest
import com.syvaza.android.remote.request.wallet.GetTransactionsRequest
import com.syvaza.android.remote.request.wallet.SimplexPaymentRequest
import com.syvaza.android.remote.request.wallet.TopUpArc8PayWalletRequest
import com.syvaza.android.remote.request.wallet.TransferRequest
import com.syvaza.android.remote.request.wallet.WalletInfoRequest
import com.syvaza.android.remote.request.wallet.WithdrawFormArc8PayWalletRequest
import remote.api.ApiService

class WalletRepository(
    private val usersRepo: UserRepository,
    private val apiService: ApiService,
    private var context: Context
) {
    /**
     * amount is an Int here, while the top-up and withdrawal methods take a Long. All four values
     * are sent as given, with no validation.
     */
    suspend fun transfer(
        amount: Int,
        currency: String,
        destination: String,
        note: String
    ) = usersRepo.requestWithStatus {
        val request = TransferRequest(
            amount,
            currency,
            destination,
            note
        )
        apiService.transfer(request)
    }

    suspend fun fetchWalletInfo() = usersRepo.requestWithStatus {
        val request = walletInfoRequest()
        apiService.getWalletInfo(request)
    }

    /**
     * WalletInfoRequest takes no arguments, so every call builds an equivalent request.
     */
    fun walletInfoRequest(): WalletInfoRequest {
        return WalletInfoRequest()
    }

    /**
     * offset and limit go into one Pagination without any range checks.
     */
    fun pendingBlockchainTransactionsRequest(
        offset: Int,
        limit: Int
    ): GetPendingBlockchainTransactionsRequest {
        return GetPendingBlockchainTransactionsRequest(Pagination(offset, limit))
    }

    suspend fun fetchQuoteFromSimplex(amount: Int) = usersRepo.requestWithStatus {
        val request = GetQuoteFromSimplexRequest(amount)
        apiService.getQuoteFromSimplex(request)
    }

    /**
     * This delegates to transactionsRequest, so paging here matches a request built through that
     * method.
     */
    suspend fun fetchTransactions(offset: Int, limit: Int) = usersRepo.requestWithStatus {
        val request = transactionsRequest(offset, limit)
        apiService.getTransactions(request)
    }

    fun transactionsRequest(
        offset: Int,
        limit: Int
    ): GetTransactionsRequest {
        return GetTransactionsRequest(Pagination(offset, limit))
    }

    /**
     * quoteId is required, but paymentId may be null and is forwarded as null.
     */
    suspend fun simplexPayment(quoteId: String, paymentId: String?) = usersRepo.requestWithStatus {
        val request = SimplexPaymentRequest(
            quoteId,
            paymentId
        )
        apiService.simplexPayment(request)
    }

    suspend fun topUpArc8PayWallet(amount: Long, currency: String) = usersRepo.requestWithStatus {
        val request = TopUpArc8PayWalletRequest(
            amount,
            currency
        )
        apiService.topUpArc8PayWallet(request)
    }

    /**
     * This request carries a code string alongside amount and currency, which topUpArc8PayWallet
     * does not send.
     */
    suspend fun withdrawFromArc8PayWallet(
        amount: Long,
        currency: String,
        code: String
    ) = usersRepo.requestWithStatus {
        val request = WithdrawFormArc8PayWalletRequest(
            amount,
            currency,
            code
        )
        apiService.withdrawFormArc8PayWallet(request)
    }
}
