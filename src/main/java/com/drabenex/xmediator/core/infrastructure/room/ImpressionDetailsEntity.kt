/*
 * Room row in the impression_details table; an id of 0 lets Room generate the key on insert.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "impression_details")
internal data class ImpressionDetailsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val placementId: String,
    val sessionCounter: Long,
    val timeToShow: Long,
    val type: String,
    val timestamp: Long,
)
