/*
 * Lists the bid formats, each tied to the lowercase string it is parsed from.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

enum class BidType(val value: String) {
    MRAID("mraid"),
    VAST("vast");

    companion object {
        /**
         * Matching is exact and case-sensitive; any other string, such as "MRAID", throws
         * IllegalStateException.
         */
        fun parse(value: String): BidType =
            when (value) {
                MRAID.value -> MRAID
                VAST.value -> VAST
                else -> {
                    error("Unknown BidType: $value")
                }
            }
    }
}
