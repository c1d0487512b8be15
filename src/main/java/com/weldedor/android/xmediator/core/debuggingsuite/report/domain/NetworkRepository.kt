/*
 * Declares storage for a Partner list, read through partners and written via save.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.domain

import com.drabenex.xmediator.core.domain.initialization.entities.Partner

interface NetworkRepository {
    val partners: List<Partner>

    fun save(partners: List<Partner>)
}
