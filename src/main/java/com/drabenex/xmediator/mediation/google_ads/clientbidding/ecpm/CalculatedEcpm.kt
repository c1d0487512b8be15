/*
 * Holds an eCPM value together with the currency it is expressed in.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding.ecpm

internal data class CalculatedEcpm(val currency: String, val value: Float)
