/*
 * Invoking it passes the response body to UserRepository.saveResponseBody under the stored id.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

internal class SaveResponseBodyAction(
    private val usersRepo: UserRepository,
    private val id: Int,
    private val response: Response<ResponseBody>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Retrofit's body() is null for an unsuccessful response, so !! throws there.
        usersRepo.saveResponseBody(id, response.body()!!)
    }
}
