/*
 * Lists the errors that a single instance can report, each with a readable message that toString()
 * also returns. Most cases are singleton objects with fixed text. Skipped, InvalidConfiguration
 * and LoadFailed carry data and build their messages from it.
 */
package com.drabenex.xmediator.core.api.entities

public sealed class InstanceError {
    public object Timeout : InstanceError() {
        override val message: String
            get() = "Load timeout."
    }

    public object InitTimeout : InstanceError() {
        override val message: String
            get() = "Init timeout."
    }

    public object InvalidClassname : InstanceError() {
        override val message: String
            get() = "Invalid classname."
    }

    public data class Skipped(val reason: String) : InstanceError() {
        override val message: String
            get() = "Skipped $reason."
    }

    public object ReinitializationUnsupported : InstanceError() {
        override val message: String
            get() = "Reinitialization unsupported."
    }

    public object InitializationFailed : InstanceError() {
        override val message: String
            get() = "Initialization failed."
    }

    /**
     * Unlike Skipped and LoadFailed, this is a plain class, so two errors with the same key are
     * not equal and it has no generated copy or component functions.
     */
    public class InvalidConfiguration(val key: String) : InstanceError() {
        override val message: String
            get() = "Invalid or missing configuration param: '$key'."
    }

    public data class LoadFailed(
        val adapterCode: Int? = null,
        val errorName: String? = null,
        val reason: String? = null
    ) : InstanceError() {
        /**
         * Appends only the non-null fields, in a fixed order; for example, adapterCode 3 and
         * reason "no fill" give "Load failed. Adapter code 3. Reason: no fill.".
         */
        override val message: String
            get() = buildString {
                append("Load failed.")
                adapterCode?.let { append(" Adapter code $it.") }
                errorName?.let { append(" Adapter error name $it.") }
                reason?.let { append(" Reason: $it.") }
            }
    }

    public object UnsupportedType : InstanceError() {
        override val message: String
            get() = "Unsupported ad type."
    }

    public object Unexpected : InstanceError() {
        override val message: String
            get() = "Unexpected error."
    }

    public abstract val message: String

    /**
     * String templates and logs of any case therefore show its message rather than the default
     * object text.
     */
    override fun toString(): String = message
}
