package com.syvaza.arc8.android.app.model.currency

import java.util.Comparator

// Orders tokens by descending rarity; a missing rarity counts as 0
class RarityComparator : Comparator<VirtualToken> {

    override fun compare(token1: VirtualToken?, token2: VirtualToken?): Int {
        // Negating lets the ascending compareValues put higher rarity first, e.g. 3 before 1. A
        // null token throws.
        val rarity1 = token1!!.currency.rarity?.times(-1) ?: 0
        val rarity2 = token2!!.currency.rarity?.times(-1) ?: 0

        return compareValues(rarity1, rarity2)
    }
}
