/*
 * Turns a targeting map into one comma-separated string of "key:value" pairs and drops values
 * whose type is not in allowedTypes. formatEntry calls joinEntries again for list values, so each
 * supported item appears under its parent key.
 */
package com.drabenex.xmediator.core.domain.fullscreen

internal class TargetingParser {

    private data class Entry(
        val key: String,
        val value: Any
    )

    /**
     * Example: {"a" to 1, "b" to listOf("x", 2L), "c" to 3L} gives "a:1,b:x", because Long matches
     * no allowed type.
     */
    fun toKeywords(targeting: Map<String, Any>): String {
        val targetingEntries = targeting.entries.map { Entry(it.key, it.value) }
        return joinEntries(targetingEntries)
    }

    private fun joinEntries(entries: List<Entry>): String = entries
        .filter { isSupportedValue(it.value) }
        .joinToString(",", transform = ::formatEntry)

    private fun isSupportedValue(value: Any): Boolean = allowedTypes.any { it.isInstance(value) }

    private fun formatEntry(entry: Entry): CharSequence {
        val (key, value) = entry
        return when (value) {
            // A list value becomes one "key:item" pair per supported item
            is List<*> -> joinEntries(expandEntries(key, value as List<Any>))
            else -> formatPair(key, value)
        }
    }

    /**
     * An empty list gives an empty segment, so {"a" to emptyList<Any>(), "b" to 1} gives ",b:1".
     */
    private fun expandEntries(key: String, values: List<Any>) =
        values.map { value -> Entry(key, value) }

    private fun formatPair(key: String, value: Any) = "$key:$value"

    private companion object {
        val allowedTypes = listOf(
            Boolean::class,
            Int::class,
            String::class,
            Float::class,
            Double::class,
            List::class
        )
    }
}
