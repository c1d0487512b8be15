package com.drabenex.xmediator.core.infrastructure.repositories

/**
 * Names of the partners that bid (client or server side), as the last init response listed them.
 */
interface PrebidPartnersRepository {
    fun save(partners: List<String>)

    fun getPrebidPartners(): List<String>
}
