/*
 * Turns a load result into a record of one impression, holding the eCPM, the revenue for a single
 * impression, the name from the result's information and the placement, together with the full
 * load result.
 */
package com.drabenex.xmediator.core.api.entities

public data class ImpressionData(
    val ecpm: Float,
    val revenue: Float,
    val networkName: String,
    val placementId: String,
    val waterfallResult: LoadResult
) {
    public companion object {
        /**
         * Returns null when successResultOrNull() or its information is null; otherwise revenue is
         * eCPM divided by 1000, so an ecpm of 2.5 gives 0.0025.
         */
        public fun from(loadResult: LoadResult, placementId:String): ImpressionData? {
            return loadResult.successResultOrNull()?.information?.let {
                ImpressionData(
                    it.ecpm,
                    // eCPM is per thousand impressions
                    it.ecpm / 1000,
                    it.name,
                    placementId,
                    loadResult
                )
            }
        }
    }
}
