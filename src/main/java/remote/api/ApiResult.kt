/*
 * Wraps the outcome of a server call as a status, optional data, an optional error and an optional
 * code. Results can be built only through the companion's success and error, because the
 * constructor is private. success turns a BaseResponse whose hasError() is true into an ERROR
 * result that still keeps the response as its data.
 */
package remote.api

import com.syvaza.android.remote.exception.AppException
import com.syvaza.android.remote.response.BaseResponse

import java.net.UnknownHostException

class ApiResult<T> private constructor(
    val status: Status,
    val data: T?,
    private val exception: AppException?,
    val code: Int?
) {

    /**
     * Only error() sets this. Results from success() leave it null, even ERROR ones, whose text is
     * in errorMessage instead.
     */
    var message: String? = null

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        CANCEL
    }

    val errorMessage: String?
        get() {
            return exception?.getErrorMessage()
        }

    /**
     * False whenever there is no exception, so a SUCCESS result never counts as a network error.
     */
    val isNetworkError: Boolean
        get() {
            return exception?.exception is UnknownHostException
        }

    companion object Factory {

        // A response that carries an error becomes an ERROR result with its message and code
        fun <T> success(data: T): ApiResult<T> {
            return if (data is BaseResponse && data.hasError().not()) {
                ApiResult(
                    status = Status.SUCCESS,
                    data = data,
                    exception = null,
                    code = null
                )
            } else {
                val response = data as BaseResponse
                ApiResult(
                    status = Status.ERROR,
                    data = data,
                    exception = AppException(response.error!!.message!!),
                    code = response.error!!.code
                )
            }
        }

        /**
         * Data is always null here, and code and message stay null when the caller passes only an
         * exception.
         */
        fun <T> error(exception: AppException?, code: Int? = null, message: String? = null): ApiResult<T> {
            val apiResult = ApiResult<T>(
                status = Status.ERROR,
                data = null,
                exception = exception,
                code = code
            )
            apiResult.message = message
            return apiResult
        }
    }

}
