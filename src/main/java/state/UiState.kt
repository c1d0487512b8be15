package state

/**
 * The outcome of a view model's last request, posted to its screen: OK, or ERROR with the
 * server's message and error code.
 */
class UiState(
    val code: ResultStatus.ResultCode = ResultStatus.ResultCode.OK,
    val message: String? = null,
    var errorCode: Int? = null
) {
    object ResultStatus {
        enum class ResultCode { OK, ERROR }
    }
}
