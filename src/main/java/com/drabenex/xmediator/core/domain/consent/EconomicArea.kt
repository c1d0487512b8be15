/*
 * Gives an economic-area string its own type while storing only that String.
 */
package com.drabenex.xmediator.core.domain.consent

@JvmInline
value class EconomicArea(val value: String)
