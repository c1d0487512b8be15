/*
 * Opens the health-check store as one events table at schema version 1 and serves it through a
 * single lazily built DAO. Each DAO call runs on Dispatchers.IO against the writable database or
 * Room's query, reusing the SQL of EventDao with its :name placeholders swapped for ? in order.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room's annotation processor would generate for HealthCheckDatabase (the build runs no
 * annotation processing): the events table and its DAO.
 */
@Suppress("ClassName")
class HealthCheckDatabase_Impl : HealthCheckDatabase() {
    private val eventDao by lazy { EventDao_Impl(this) }

    override fun eventDao(): EventDao = eventDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // extraData is the only column that may be NULL.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`type` INTEGER NOT NULL, `extraData` TEXT, `timestamp` INTEGER NOT NULL)"
                        )
                    }

                    // Any older file loses all its events: the table is dropped and rebuilt.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        db.execSQL("DROP TABLE IF EXISTS `events`")
                        onCreate(db)
                    }
                })
                .build()
        )

    /**
     * The name must match the table onCreate makes.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "events")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `events`")
    }
}

@Suppress("ClassName")
class EventDao_Impl(private val db: HealthCheckDatabase) : EventDao {
    override suspend fun addEvent(event: Event) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // An id of 0 is omitted so SQLite picks one; any other id is inserted as is.
            if (event.id != 0L) put("id", event.id)
            put("type", event.type)
            put("extraData", event.extraData)
            put("timestamp", event.timestamp)
        }
        db.openHelper.writableDatabase.insert("events", SQLiteDatabase.CONFLICT_ABORT, values)
        Unit
    }

    /**
     * The array's order must follow the placeholders' order in the SQL, with epochLimit first and
     * then type. With epochLimit 1000 and type 0 (ANR, as EventType is stored by ordinal), ANR
     * rows stamped before 1000 are deleted.
     */
    override suspend fun deleteOutdatedEvents(epochLimit: Long, type: Int) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL(
            EventDao.DELETE_OUTDATED_EVENTS.replace(":epochLimit", "?").replace(":type", "?"),
            arrayOf<Any?>(epochLimit, type),
        )
    }

    override suspend fun getEventCountByType(type: Int): Int = withContext(Dispatchers.IO) {
        // COUNT(*) always yields one row; the 0 branch only covers a cursor with none.
        db.query(EventDao.GET_EVENT_COUNT_BY_TYPE.replace(":type", "?"), arrayOf<Any?>(type)).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}
