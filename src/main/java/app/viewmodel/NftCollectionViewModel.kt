/*
 * Holds an NFT collection and a result LiveData; nftCollection must be assigned before it is read,
 * or Kotlin throws.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.arc8.android.app.model.tournament.NftCollection

class NftCollectionViewModel(
    private var usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {
    val result: MutableLiveData<Any> = MutableLiveData()

    lateinit var nftCollection: NftCollection

}
