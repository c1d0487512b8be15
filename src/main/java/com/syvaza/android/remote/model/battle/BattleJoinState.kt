/*
 * Carries the outcome of a battle join as a Status plus an optional error, created only through
 * the companion factories. Only error stores an ErrorResponse, so getErrorMessage returns null for
 * JOINED and INIT.
 */
package com.syvaza.android.remote.model.battle

import com.syvaza.android.remote.response.ErrorResponse

class BattleJoinState(
        val status: Status,
        private val exception: ErrorResponse?
) {
    companion object {
        fun success() = BattleJoinState(
            status = Status.JOINED,
            exception = null
        )

        fun error(exception: ErrorResponse) = BattleJoinState(
            status = Status.ERROR,
            exception = exception
        )

        fun init() = BattleJoinState(
            status = Status.INIT,
            exception = null
        )
    }

    enum class Status {
        JOINED,
        ERROR,
        INIT
    }

    fun getErrorMessage(): String? {
        return exception?.message
    }

}
