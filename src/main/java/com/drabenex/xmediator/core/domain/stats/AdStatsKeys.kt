/*
 * Maps tracked stat keys to the short names used for reporting.
 */
package com.drabenex.xmediator.core.domain.stats

internal object AdStatsKeys {
    private fun countStatKey(isHist: Boolean) = buildStatKey("count", isHist)

    private fun cpmStatKey(isHist: Boolean) = buildStatKey("cpm", isHist)

    /**
     * CPM is checked before impression count, and "hist_" picks the history form; for example
     * "hist_cpm_last" becomes "bta_hist_cpm", "impression_count" becomes "bta_count", and any
     * other key passes through unchanged.
     */
    fun getTrackStatKey(key: String): String = when {
        key.contains(CPM_LAST) -> {
            cpmStatKey(isHist = key.contains("hist_"))
        }

        key.contains(IMPRESSION_COUNT) -> {
            countStatKey(isHist = key.contains("hist_"))
        }

        else -> {
            key
        }
    }

    private fun buildStatKey(
        post: String,
        isHist: Boolean
    ): String {
        val histOrEmpty = if (isHist) "_hist" else ""
        return "bta${histOrEmpty}_$post"
    }

    const val CPM_LAST = "cpm_last"
    const val IMPRESSION_COUNT = "impression_count"
}
