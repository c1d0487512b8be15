/*
 * Collects the per-instance results of one waterfall run.
 */
package com.drabenex.xmediator.core.api.entities

data class LoadResult(
    val waterfallId: String,
    val instances: List<InstanceResult>,
    val lifecycleId: String,
    val extras: Map<String, Any>
) {
    /**
     * Computed once at construction from the same lookup.
     */
    val isSuccessful = successResultOrNull() != null

    /**
     * Returns the first Success in list order, or null when there is none or the list is empty.
     */
    fun successResultOrNull(): InstanceResult.Success? = instances.filterIsInstance<InstanceResult.Success>().firstOrNull()
}
