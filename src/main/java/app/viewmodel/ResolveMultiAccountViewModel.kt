/*
 * Resolves a user with several accounts through the repository and can refresh the current user.
 * loadUser reports success by posting true to successLiveData and failure by posting an ERROR
 * UiState with the result's message and code. refreshUsers sends a batch holding one get-user
 * request, routes results by response id to handleUserResponse, which stores the mapped user that
 * getUser returns, and then clears the loading flag.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.arc8.android.app.model.user.User
import app.image.RemoteMapper
import state.UiState
import kotlinx.coroutines.launch
import remote.api.ApiResult
import remote.api.ApiResult.Status

class ResolveMultiAccountViewModel(
	val usersRepo: UserRepository,
	private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

	/**
	 * Stays null until a successful "user.get" response arrives; a failed refresh keeps the
	 * previous value.
	 */
	private var user: User? = null
	private var successLiveData = MutableLiveData<Boolean>()

	private suspend fun handleResponses(con: ArrayList<ApiResult<*>>) {
		con.forEach { resource ->
			val baseResponse = resource.data as BaseResponse?
			when (baseResponse?.id) {
				"user.get" -> {
					handleUserResponse(resource as ApiResult<GetUserResponse>)
				}
			}
		}
	}

	fun getSuccessLiveData(): MutableLiveData<Boolean> = successLiveData

	fun getUser() = user

	private fun handleUserResponse(resource: ApiResult<GetUserResponse>) {
		if (resource.status == Status.SUCCESS) {
			// Assumes a successful response has a non-null result; otherwise the !! throws inside
			// the coroutine.
			user = RemoteMapper.toUser((resource.data as GetUserResponse).result!!.user)
		}
	}

	fun loadUser() {
		coroutinesManager.scope().launch {
			val result = usersRepo.resolveMultiAccount()
			when(result.status) {
				Status.SUCCESS -> {
					successLiveData.postValue(true)
					return@launch
				}
				else -> {
					uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, result.errorMessage, result.code))
					return@launch
				}
			}
		}
	}

	fun refreshUsers() {
		coroutinesManager.scope().launch {
			val requests = arrayListOf(usersRepo.buildGetUserRequest())
			val con = usersRepo.sendBatchRequests(requests)
			handleResponses(con)
			// Posted after the results are handled, so getUser already returns the new user when
			// loading turns false.
			loadingLiveData.postValue(false)
		}
	}

}
