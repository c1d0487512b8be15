/*
 * Makes identifiers as random UUID strings in their standard text form, behind an interface that
 * DataStoreXIfaProvider accepts.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import java.util.UUID

interface UUIDGenerator {
    fun generate(): String
}

class DefaultUUIDGenerator : UUIDGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
