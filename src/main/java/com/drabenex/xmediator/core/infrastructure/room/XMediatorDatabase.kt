/*
 * Defines the Room database over the two entity tables and hands out one shared instance per
 * process.
 */
package com.drabenex.xmediator.core.infrastructure.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Database(
    entities = [
        WaterfallResultEntity::class,
        ImpressionDetailsEntity::class
    ],
    version = 5,
    exportSchema = false
)
internal abstract class XMediatorDatabase : RoomDatabase() {

    abstract fun waterfallResultDao(): WaterfallResultsDao

    companion object {

        /**
         * Shared scope on the IO dispatcher, created once with the companion.
         */
        val scope = CoroutineScope(Dispatchers.IO)
        @Volatile
        private var instance: XMediatorDatabase? = null

        /**
         * The second null check inside the lock stops two threads from each building a database.
         */
        fun getInstance(context: Context): XMediatorDatabase {
            instance?.let { return it }

            synchronized(this) {
                instance?.let { return it }
                // fallbackToDestructiveMigration drops stored rows when the version changes
                // without a migration.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    XMediatorDatabase::class.java,
                    "xmediator_db"
                ).fallbackToDestructiveMigration()
                    .build()

                return instance!!
            }
        }
    }
}
