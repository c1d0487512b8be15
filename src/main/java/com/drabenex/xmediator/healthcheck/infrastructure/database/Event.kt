package com.drabenex.xmediator.healthcheck.infrastructure.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 on new events so Room assigns the key on insert.
 */
@Entity(tableName = "events")
class Event(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: Int,
    val extraData: String?,
    val timestamp: Long,
)
