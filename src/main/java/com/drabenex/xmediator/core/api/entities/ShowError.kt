/*
 * Lists the reasons an ad could not be shown: four singleton cases have fixed messages, while
 * ShowFailed builds its message from optional adapter details.
 */
package com.drabenex.xmediator.core.api.entities

sealed class ShowError {
    abstract val message: String

    object NotRequested : ShowError() {
        override val message: String = "Not requested."
    }

    object NoLongerAvailable : ShowError() {
        override val message = "No longer available."
    }

    object Loading : ShowError() {
        override val message = "Is loading."
    }

    data class ShowFailed(
        val adapterCode: Int? = null,
        val errorName: String? = null
    ) : ShowError() {
        override val message: String
            get() = buildString {
                append("Show failed.")

                adapterCode?.let {
                    append(" Adapter code $it.")
                }

                errorName?.let {
                    append(" Adapter error name $it.")
                }
            }
    }

    object AlreadyUsed : ShowError() {
        override val message = "Already used."
    }

    /**
     * The object cases print their message text through this override.
     */
    override fun toString(): String = message
}
