/*
 * Manages a timed payment quote and forwards the transfer dialog's operations to WalletRepository.
 * resetQuoteTimer schedules a Handler fetch. Each successful quote stores its quoteId, publishes
 * the amount and currency, and schedules the next fetch before the quote expires. Refreshes
 * therefore keep chaining until submitPayment or onCleared clears the Handler. amountLiveData is
 * null while a quote is awaited or being paid.
 */
package app.viewmodel

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.DateUtils
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState
import app.ui.dialog.TransferDialog
import app.util.AppUtils
import com.syvaza.android.remote.response.wallet.GetQuoteFromSimplexResponse
import com.syvaza.arc8.android.app.model.user.User
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.api.ApiResult

class WalletPaymentViewModel(val usersRepo: UserRepository,
                             private val coroutinesManager: CoroutinesManager,
                             private val walletRepo: WalletRepository
) : BaseViewModel(), TransferDialog.TransferService {

    private val entries = ArrayList<Any>()
    /**
     * This is mapped once from the repository's stored user when the view model is built.
     */
    var user: User? = RemoteMapper.toUser(usersRepo.getUserOrEmpty())
        private set
    val amountLiveData = MutableLiveData<BigDecimal?>()
    val currencyLiveData = MutableLiveData<CharSequence?>()
    /**
     * It is read on every refresh, so a change applies from the next scheduled fetch.
     */
    var paymentMethod: Int = 0
    /**
     * It stays empty until the first successful quote, and submitPayment sends whatever value is
     * current.
     */
    var quoteId = ""
        private set
    /**
     * Handler() with no Looper binds to the creating thread's looper, so refreshQuote runs on that
     * thread.
     */
    private val handler = Handler()

    init {
        amountLiveData.postValue(null)
    }

    /**
     * All pending callbacks are removed before scheduling, so at most one refresh stays queued.
     */
    fun resetQuoteTimer(time: Long) {

        amountLiveData.postValue(null)

        handler.removeCallbacksAndMessages(null)
        scheduleQuoteRefresh(time)
    }

    private fun scheduleQuoteRefresh(time: Long) {
        handler.postDelayed({ refreshQuote() }, time)
    }

    /**
     * Stops further refreshes and pays with the current quoteId. On success the payment URL is
     * opened on the main thread, but only when an activity is given. On failure the error message
     * and code go to uiState.
     */
    fun submitPayment(activity: Activity?) {

        amountLiveData.postValue(null)

        handler.removeCallbacksAndMessages(null)

        coroutinesManager.scope().launch {
            var  response = walletRepo.simplexPayment(quoteId, null)

            if (response.status == ApiResult.Status.SUCCESS && response.data!!.result != null) {
                withContext(Dispatchers.Main){
                    val url = response.data!!.result!!.paymentRequestUrl
                    if (activity != null) {
                        AppUtils.openUrl(activity, url)
                    }
                }
            } else {
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, response.errorMessage, response.code))
            }
        }
    }

    override suspend fun withdraw(currency: String, amount: Long, address: String): ApiResult<*> {
        return walletRepo.withdrawFromArc8PayWallet(amount, currency, address)
    }

    private fun refreshQuote() {

        amountLiveData.postValue(null)

        coroutinesManager.scope().launch {
            var response = walletRepo.fetchQuoteFromSimplex(paymentMethod)
            handleQuoteResponse(response)
        }
    }

    private fun handleQuoteResponse(response: ApiResult<GetQuoteFromSimplexResponse>) {


        if (response.status == ApiResult.Status.SUCCESS && response.data!!.result != null) {

            quoteId = response.data!!.result!!.quoteId


            // refresh the quote one second before it expires
            resetQuoteTimer(DateUtils.getRemainingMillis(response.data!!.result!!.quoteValid) - 1000)

            val amount = response.data!!.result!!.digitalMoney.amount

            amountLiveData.postValue(amount.toBigDecimal())
            currencyLiveData.postValue(response.data!!.result!!.digitalMoney.currency)


        } else {
            // A failure without a code is still reported.
            val code = response.code
            // errors with code -32602 are not reported
            if (code == null || code != -32602) {
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, response.errorMessage, response.code))

            }
        }
    }

    override suspend fun send(userId: Int, currency: String, fee: String, amount: String): ApiResult<*> {
        // The amount is passed before the fee, which is the reverse of send's parameter order.
        return walletRepo.transfer(userId, currency, amount, fee)
    }

    override suspend fun topUp(amount: Long, currency: String): ApiResult<*> {
        return walletRepo.topUpArc8PayWallet(amount, currency)
    }

    override fun onCleared() {
        // Dropping the queued refresh keeps the chain from fetching quotes after the view model is
        // cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }



}
