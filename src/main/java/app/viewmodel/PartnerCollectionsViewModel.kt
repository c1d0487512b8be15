/*
 * Loads partners in one batch request and keeps the distinct NFT collections they link to, for
 * building list items. loadPartners sends a single request for partners with arguments 0 and 100,
 * hands the batch results to handleResponses, which routes each result by its response id, and
 * then posts false to the loading LiveData. buildCollectionItems reads the collections list that
 * handlePartnersResponse fills, so it only has content after a successful load.
 */
package app.viewmodel

import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.GetAllPartnersResponse
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import app.image.RemoteMapper
import adapter.CollectionItem
import kotlinx.coroutines.launch
import remote.api.ApiResult
import remote.api.ApiResult.Status

class PartnerCollectionsViewModel(
	private val coroutinesManager: CoroutinesManager,
	val usersRepo: UserRepository
) : BaseViewModel() {

	private var collections = ArrayList<NftCollection>()

	fun buildCollectionItems() = ArrayList<CollectionItem>().apply {
		collections.forEach {
			// The flag is true only when there is exactly one collection: one collection gives one
			// item with true, two give two items with false.
			add(CollectionItem(it, collections.size == 1))
		}
	}

	private fun handlePartnersResponse(resource: ApiResult<*>) {
		if (resource.status == Status.SUCCESS) {
			// Cleared only on success, so a failed reload keeps the previous collections.
			collections.clear()
			// Keeps one collection per id
			val collIds = ArrayList<Int>()
			(resource.data as GetAllPartnersResponse).result!!.partners.let {
				RemoteMapper.toPartners(it).forEach {
					// Partners without a collection are skipped, and for a repeated id the first
					// collection seen is kept.
					if (it.nftCollection != null && !collIds.contains(it.nftCollection!!.id)) {
						collIds.add(it.nftCollection!!.id)
						collections.add(it.nftCollection!!)
					}
				}
			}
		}
	}

	suspend fun handleResponses(con: ArrayList<ApiResult<*>>) {
		// Only "partner.getAll" results are handled; results with null data or another id are
		// ignored.
		con.forEach { resource ->
			val baseResponse = resource.data as BaseResponse?
			when (baseResponse?.id) {
				"partner.getAll" -> {
					handlePartnersResponse(resource as ApiResult<GetAllPartnersResponse>)
				}
			}
		}
	}

	fun loadPartners() {
		coroutinesManager.scope().launch {
			val requests =
				arrayListOf(usersRepo.buildAllPartnersRequest(0, 100))
			val con = usersRepo.sendBatchRequests(requests)
			handleResponses(con)
			loadingLiveData.postValue(false)
		}
	}
}
