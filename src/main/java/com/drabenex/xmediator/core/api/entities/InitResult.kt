/*
 * Models the outcome of initialization as either a success that carries a session id or one of two
 * fixed errors, each with a numeric code and a message.
 */
package com.drabenex.xmediator.core.api.entities

public sealed class InitResult {
    public data class Success(val sessionId: String) : InitResult()
    /**
     * Because Error is sealed, a when over it can cover RequestFailed and ReInit without an else
     * branch.
     */
    public sealed class Error : InitResult() {
        public abstract val errorCode: Int
        public abstract val message: String

        public object RequestFailed : Error() {
            override val errorCode: Int = 1
            override val message: String = "Initialization request failed."
        }

        public object ReInit : Error() {
            override val errorCode: Int = 2
            override val message: String = "SDK already initialized."
        }
    }
}
