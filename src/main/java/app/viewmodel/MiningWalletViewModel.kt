package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import adapter.ViewType
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import app.wallet.WalletListener
import app.wallet.items.ExternalWalletViewType
import app.wallet.items.InternalWalletViewType
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.model.wallet.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.api.ApiResult

/**
 * View model of the GMEE mining wallet screen: the user's wallets (wallet.getInformation), each a
 * card with its balance. Like WalletViewModel it keeps internal wallets only while active.
 */
class MiningWalletViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val walletRepo: WalletRepository
) : BaseViewModel() {

    private val items = MutableLiveData<List<ViewType>>()
    private var wallets: List<Wallet> = emptyList()
    private var listener: WalletListener? = null

    fun setListener(listener: WalletListener?) {
        this.listener = listener
    }

    fun getItems(): LiveData<List<ViewType>> = items

    /**
     * The list is posted after every load, so a pull-to-refresh always ends; a failed load keeps
     * the last wallets and posts its error.
     */
    fun loadWallets() {
        listener?.onLoadStarted()
        coroutinesManager.scope().launch {
            val result = usersRepo.sendBatchRequests(listOf(walletRepo.walletInfoRequest())).firstOrNull()
            val loaded = result?.status == ApiResult.Status.SUCCESS
            if (loaded) {
                wallets = RemoteMapper.toWallets((result!!.data as WalletResponse).result!!.wallets)
                    .filter { it.isInternal && it.isActive || it.isExternal }
            } else {
                postError(result)
            }
            items.postValue(wallets.map {
                if (it.isInternal) InternalWalletViewType(it, null, false, false) else ExternalWalletViewType(it, null)
            })
            withContext(Dispatchers.Main) {
                if (!loaded) listener?.onError() else if (wallets.isEmpty()) listener?.onEmpty()
            }
        }
    }
}
