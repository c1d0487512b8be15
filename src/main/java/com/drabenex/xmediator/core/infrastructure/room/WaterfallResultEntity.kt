/*
 * Room row in waterfall_results recording a network's eCPM and latency per placement; id 0 gets a
 * generated key.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "waterfall_results")
internal data class WaterfallResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val placementId: String,
    val adType: String,
    val network: String,
    val sessionCounter: Long,

    val ecpm: Float,
    val latency: Long,

    val timestamp: Long,
)
