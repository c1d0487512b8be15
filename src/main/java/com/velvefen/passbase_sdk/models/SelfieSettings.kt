/*
 * Timing settings for the selfie challenge, all in milliseconds.
 */
package com.velvefen.passbase_sdk.models

class SelfieSettings(
    val holdMillis: Long,
    val challengeTimeoutMillis: Long,
    val noFaceTimeoutMillis: Long
)
