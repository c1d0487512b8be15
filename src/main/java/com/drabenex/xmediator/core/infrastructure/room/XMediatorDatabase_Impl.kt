/*
 * Backs the SDK's waterfall stats with two SQLite tables, waterfall_results and
 * impression_details, reached through a single DAO. The open helper creates both tables on first
 * open and drops and rebuilds them whenever the stored version differs from VERSION, so stored
 * rows do not survive a schema change. The DAO turns each query's :name placeholders into ?
 * arguments and runs reads through Room's query and writes on the writable database, all on
 * Dispatchers.IO. Column names in the CREATE statements must stay in step with the ContentValues
 * keys of addResult and with the column order toNetwork reads.
 */
package com.drabenex.xmediator.core.infrastructure.room

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room's annotation processor would generate for XMediatorDatabase (the build runs no
 * annotation processing): the schema of its two entities and its DAO. Room.databaseBuilder finds
 * this class by its name.
 */
@Suppress("ClassName")
internal class XMediatorDatabase_Impl : XMediatorDatabase() {
    /**
     * Built on first use, so every call of waterfallResultDao returns the same DAO.
     */
    private val waterfallResultsDao by lazy { WaterfallResultsDao_Impl(this) }

    override fun waterfallResultDao(): WaterfallResultsDao = waterfallResultsDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                    override fun onCreate(db: SupportSQLiteDatabase) = createAllTables(db)

                    // fallbackToDestructiveMigration: a schema change drops the stored stats.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = recreate(db)

                    // Runs when the file holds a newer version than VERSION; the tables are
                    // dropped and rebuilt as on upgrade.
                    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = recreate(db)
                })
                .build()
        )

    /**
     * Names the two tables Room tracks for changes; they must match the tables createAllTables
     * makes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, WATERFALL_RESULTS, IMPRESSION_DETAILS)

    /**
     * Empties both tables but keeps them; with AUTOINCREMENT, SQLite keeps handing out ids above
     * the highest one ever used.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `$WATERFALL_RESULTS`")
        db.execSQL("DELETE FROM `$IMPRESSION_DETAILS`")
    }

    /**
     * DROP IF EXISTS lets this run on a file where either table is absent.
     */
    private fun recreate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `$WATERFALL_RESULTS`")
        db.execSQL("DROP TABLE IF EXISTS `$IMPRESSION_DETAILS`")
        createAllTables(db)
    }

    /**
     * IF NOT EXISTS keeps a second call harmless when the tables are already there.
     */
    private fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `$WATERFALL_RESULTS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`placementId` TEXT NOT NULL, `adType` TEXT NOT NULL, `network` TEXT NOT NULL, " +
                "`sessionCounter` INTEGER NOT NULL, `ecpm` REAL NOT NULL, `latency` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `$IMPRESSION_DETAILS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`placementId` TEXT NOT NULL, `sessionCounter` INTEGER NOT NULL, `timeToShow` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)"
        )
    }

    private companion object {
        const val VERSION = 5
        const val WATERFALL_RESULTS = "waterfall_results"
        const val IMPRESSION_DETAILS = "impression_details"
    }
}

/**
 * Runs the DAO's queries, binding each :name to its argument.
 */
@Suppress("ClassName")
internal class WaterfallResultsDao_Impl(private val db: RoomDatabase) : WaterfallResultsDao {

    /**
     * An id of 0 is left out so SQLite assigns the next AUTOINCREMENT id; any other id is written
     * as given, and a clash with an existing row aborts the insert.
     */
    override suspend fun addResult(result: WaterfallResultEntity) = write {
        val values = ContentValues().apply {
            if (result.id != 0L) put("id", result.id)
            put("placementId", result.placementId)
            put("adType", result.adType)
            put("network", result.network)
            put("sessionCounter", result.sessionCounter)
            put("ecpm", result.ecpm)
            put("latency", result.latency)
            put("timestamp", result.timestamp)
        }
        it.insert("waterfall_results", SQLiteDatabase.CONFLICT_ABORT, values)
        // The row id that insert returns is dropped, and the DAO method yields Unit.
        Unit
    }

    override suspend fun getEcpmsById(placementId: String, fromDate: Long): List<Float> =
        query(WaterfallResultsDao.GET_ECPMS, "placementId" to placementId, "fromDate" to fromDate) { it.getFloat(0) }

    /**
     * Null both when the query gives no row and when its first column is NULL.
     */
    override suspend fun getTimestampLastCall(placementId: String): Long? =
        query(WaterfallResultsDao.GET_TIMESTAMP_LAST_CALL, "placementId" to placementId) { it.longOrNull(0) }.firstOrNull()

    override suspend fun getLastResults(placementId: String, limit: Int): List<WaterfallNetwork> =
        query(WaterfallResultsDao.GET_LAST_RESULTS, "placementId" to placementId, "limit" to limit, mapper = ::toNetwork)

    override suspend fun getResultsPreviousSessions(placementId: String, sessionCounter: Long, sessions: Int): List<WaterfallNetwork> =
        query(
            WaterfallResultsDao.GET_RESULTS_PREVIOUS_SESSIONS,
            "placementId" to placementId, "sessionCounter" to sessionCounter, "sessions" to sessions,
            mapper = ::toNetwork,
        )

    override suspend fun getResultsCurrentSessions(placementId: String, sessionCounter: Long, limit: Int): List<WaterfallNetwork> =
        query(
            WaterfallResultsDao.GET_RESULTS_CURRENT_SESSION,
            "placementId" to placementId, "sessionCounter" to sessionCounter, "limit" to limit,
            mapper = ::toNetwork,
        )

    /**
     * Falls back to 0 when the query returns no row.
     */
    override suspend fun getLifecycleCount(sessionCounter: Long, placementId: String): Int =
        query(WaterfallResultsDao.GET_LIFECYCLE_COUNT, "sessionCounter" to sessionCounter, "placementId" to placementId) {
            it.getInt(0)
        }.firstOrNull() ?: 0

    override suspend fun getLastSessionCount(): Long? =
        query(WaterfallResultsDao.GET_LAST_SESSION_COUNT) { it.longOrNull(0) }.firstOrNull()

    override suspend fun deleteOutdatedResults(maxDate: Long) =
        execute(WaterfallResultsDao.DELETE_OUTDATED_RESULTS, "maxDate" to maxDate)

    override suspend fun deleteOutdatedImpression(maxDate: Long) =
        execute(WaterfallResultsDao.DELETE_OUTDATED_IMPRESSIONS, "maxDate" to maxDate)

    /**
     * Reads by position, so each query mapped here must select ecpm, network, sessionCounter and
     * timestamp in that order.
     */
    private fun toNetwork(cursor: Cursor) = WaterfallNetwork(
        ecpm = cursor.getFloat(0),
        network = cursor.getString(1),
        sessionCounter = cursor.getLong(2),
        timestamp = cursor.getLong(3),
    )

    /**
     * Cursor.getLong gives 0 for a NULL column, so isNull is checked first to keep a missing value
     * apart from 0.
     */
    private fun Cursor.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

    /**
     * Binds the named arguments, maps every row with mapper in cursor order and closes the cursor
     * through use, even when mapping throws.
     */
    private suspend fun <T> query(
        sql: String,
        vararg args: Pair<String, Any>,
        mapper: (Cursor) -> T,
    ): List<T> = withContext(Dispatchers.IO) {
        val (statement, values) = bind(sql, args)
        db.query(statement, values).use { cursor ->
            buildList { while (cursor.moveToNext()) add(mapper(cursor)) }
        }
    }

    private suspend fun execute(sql: String, vararg args: Pair<String, Any>) = write {
        val (statement, values) = bind(sql, args)
        it.execSQL(statement, values)
    }

    /**
     * Opening the writable database may create or upgrade the file, so it is fetched here, on the
     * IO dispatcher, rather than on the caller's thread.
     */
    private suspend fun <T> write(block: (SupportSQLiteDatabase) -> T): T = withContext(Dispatchers.IO) {
        block(db.openHelper.writableDatabase)
    }

    /**
     * Replaces each :name of the SQL by ? and lists the arguments in the order they appear.
     */
    private fun bind(sql: String, args: Array<out Pair<String, Any>>): Pair<String, Array<Any?>> {
        val byName = args.toMap()
        val values = mutableListOf<Any?>()
        // Each occurrence gets its own ? and value, so a name used twice is bound twice; arguments
        // the SQL never names are dropped, and a name with no argument makes getValue throw. For
        // example, placementId = :placementId AND timestamp > :fromDate with placementId p1 and
        // fromDate 100 becomes placementId = ? AND timestamp > ? with values [p1, 100].
        val statement = Regex(":(\\w+)").replace(sql) { match ->
            values += byName.getValue(match.groupValues[1])
            "?"
        }
        return statement to values.toTypedArray()
    }
}
