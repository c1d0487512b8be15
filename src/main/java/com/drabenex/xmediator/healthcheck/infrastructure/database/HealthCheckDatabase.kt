/*
 * Room database holding the events table, shared as one lazily built instance per process.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Event::class],
    version = 1,
    exportSchema = false
)
abstract class HealthCheckDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        private var instance: HealthCheckDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check inside
         * synchronized stops two threads from building separate instances. Using the application
         * context avoids holding an Activity, and a schema version change drops the tables and
         * their events.
         */
        fun getInstance(context: Context): HealthCheckDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    HealthCheckDatabase::class.java,
                    "healthcheck_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
