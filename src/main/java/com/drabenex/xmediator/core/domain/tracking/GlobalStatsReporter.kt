/*
 * Builds the install-wide stats report sent with init and error reports.
 */
package com.drabenex.xmediator.core.domain.tracking

interface GlobalStatsReporter {
    fun generateReport(): GlobalStatsReport
}
