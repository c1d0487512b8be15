/*
 * Pages through transactions and posts a display list. loadTransactions fetches pageSize items
 * from the current offset in a coroutine. handleTransactions then appends them and updates offset
 * and reachedEnd, and buildItems rebuilds the whole list from every transaction loaded so far.
 * reset clears the paging state and loads again from the start. The wallet from setWallet is read
 * only when items are built, so changing it affects the list from the next build.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import config.AppConfig
import app.image.RemoteMapper
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import app.repository.WalletRepository
import state.UiState
import app.wallet.items.BlockchainTransactionsViewType
import app.wallet.items.EmptyViewType
import app.wallet.items.TransactionItem
import com.syvaza.android.remote.response.wallet.GetTransactionsResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Transaction
import com.syvaza.arc8.android.app.model.wallet.Wallet
import kotlinx.coroutines.launch
import remote.api.ApiResult

class TransactionsViewModel(
    private var walletRepo: WalletRepository,
    private var coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    private var wallet: Wallet? = null

    private var offset = 0
    private var reachedEnd = false
    private var transactionsLiveData = MutableLiveData<ArrayList<Any>>()

    private var transactions = ArrayList<Transaction>()

    private val pageSize: Int = 20

    private fun handleTransactions(transactionsResponse: ApiResult<GetTransactionsResponse>) {
        if(transactionsResponse.status == ApiResult.Status.SUCCESS) {
            val result = transactionsResponse.data!!.result!!
            // A page shorter than the page size means there is nothing more to load
            reachedEnd = result.transactions.size < pageSize
            // Offset advances by the count actually received. After pages of 20 and 7, offset is
            // 27 and reachedEnd is true.
            offset += result.transactions.size
            transactions.addAll(RemoteMapper.toTransactions(result.transactions))
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    transactionsResponse.errorMessage,
                    transactionsResponse.code
                )
            )
        }
    }


    /**
     * Runs after failed loads too, so an error still reposts the transactions held so far.
     */
    private fun buildItems() {
        val items = ArrayList<Any>()

        items.add(SpaceViewType(AppConfig.SPACE_SCREEN_TOP))

        val title = App.appContext.getString(R.string.title_transactions)
        items.add(TitleViewType(title))

        // The wallet header and its top spacing appear only when a wallet has been set.
        wallet?.let {
            items.add(SpaceViewType(AppConfig.SPACE_TRANSACTIONS_TOP))
            items.add(BlockchainTransactionsViewType(it))
        }

        if(transactions.isNotEmpty()) {
            items.add(EmptyViewType())

            for((index, transaction) in transactions.withIndex()) {
                // Every row except the last gets a divider. With 3 transactions, indexes 0 and 1
                // show one and index 2 does not.
                val showDivider = (index != transactions.size - 1)
                items.add(TransactionItem(transaction, showDivider))
            }
        }

        transactionsLiveData.postValue(items)
    }

    /**
     * Clears before loading, so the request starts at offset 0 and the rebuilt list holds only the
     * fresh page.
     */
    fun reset() {
        offset = 0
        reachedEnd = false
        transactions.clear()

        loadTransactions()
    }

    fun setWallet(wallet: Wallet?) {
        this.wallet = wallet
    }

    fun isReachedEnd(): Boolean {
        return reachedEnd
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getTransactionsLiveData(): MutableLiveData<ArrayList<Any>> {
        return transactionsLiveData
    }

    fun getOffset(): Int {
        return offset
    }

    fun loadTransactions() {
        coroutinesManager.scope().launch {
            val transactionsResponse: ApiResult<GetTransactionsResponse> =
                walletRepo.fetchTransactions(getOffset(), getPageSize())
            handleTransactions(transactionsResponse)
            buildItems()
        }
    }
}
