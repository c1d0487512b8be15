/*
 * Stores typed key/value properties built through a fluent Builder, where each add call overwrites
 * any earlier value under the same key. Getters cast the stored value with as? and return null
 * when the key is missing or holds another type. There is no boolean getter, so booleans are
 * reachable only through getAll.
 */
package com.drabenex.xmediator.core.api.entities

data class CustomProperties(
    private val properties: Map<String, Any> = emptyMap(),
) {

    /**
     * An Int stored under the key yields null here and is not widened to a Double.
     */
    fun getDouble(key: String): Double? = properties[key] as? Double

    fun getFloat(key: String): Float? = properties[key] as? Float

    fun getInt(key: String): Int? = properties[key] as? Int

    fun getLong(key: String): Long? = properties[key] as? Long

    fun getString(key: String): String? = properties[key] as? String

    /**
     * The cast checks only that the value is a Set, because element types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun getStringSet(key: String): Set<String>? = properties[key] as? Set<String>

    fun getAll(): Map<String, Any> = properties

    class Builder {

        private val properties = mutableMapOf<String, Any>()

        fun addBoolean(key: String, value: Boolean): Builder {
            properties[key] = value
            return this
        }

        fun addDouble(key: String, value: Double): Builder {
            properties[key] = value
            return this
        }

        fun addFloat(key: String, value: Float): Builder {
            properties[key] = value
            return this
        }

        fun addInt(key: String, value: Int): Builder {
            properties[key] = value
            return this
        }

        fun addLong(key: String, value: Long): Builder {
            properties[key] = value
            return this
        }

        fun addString(key: String, value: String): Builder {
            properties[key] = value
            return this
        }

        fun addStringSet(key: String, value: Set<String>): Builder {
            properties[key] = value
            return this
        }

        /**
         * Passes a copy of this builder's map. Later add calls on the same builder do not
         * change the built instance.
         */
        fun build() = CustomProperties(properties.toMap())
    }
}
