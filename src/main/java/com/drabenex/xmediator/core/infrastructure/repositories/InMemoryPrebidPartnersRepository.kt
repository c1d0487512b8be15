/*
 * Keeps the latest prebid partner names in memory, and each save replaces the whole list.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

internal class InMemoryPrebidPartnersRepository : PrebidPartnersRepository {

    private var partners: List<String> = listOf()

    override fun save(partners: List<String>) {
        this.partners = partners
    }

    override fun getPrebidPartners(): List<String> = partners
}
