package com.drabenex.xmediator.core.domain.tracking

/**
 * The SDK's own install identifier (x-ifa), kept across launches.
 */
interface XIfaProvider {
    suspend fun provide(): String
}
