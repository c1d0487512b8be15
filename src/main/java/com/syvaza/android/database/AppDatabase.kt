/*
 * Holds the Room database for the User entity and hands out one process-wide instance. getDatabase
 * builds it once, under a lock, with migrations from version 1 through 6 registered, so Room
 * upgrades an existing file step by step instead of failing to open it. The user helpers all go
 * through getUserDao: getUser reads the first row, saveUser inserts, and clearUser empties via the
 * DAO.
 */
package com.syvaza.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syvaza.android.database.user.User
import com.syvaza.android.database.user.UserDao

/**
 * Version 6 must equal the last Migration target registered in buildDatabase; raising it without
 * adding a matching Migration makes Room fail when opening an older database file.
 */
@Database(
    entities = [
        User::class
    ],
    version = 6
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao


    suspend fun clearUser() = getUserDao().clear()

    // Falls back to an empty user when nothing is stored yet
    suspend fun getUser(): User {
        // Only IndexOutOfBoundsException is caught, so any other DAO failure still reaches the
        // caller.
        return try {
            // Only the first row is used; an empty result makes index 0 throw, which selects the
            // default below.
            getUserDao().getAll()[0]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            User(
                id = 0,
                name = "",
                activatedMyReferral = 0,
                points = null,
                isNewUser = null,
                withdrawable = null,
                nextReward = null,
                claimStatus = 0,
                pushSettings = null,
                referralCode = null,
                kycVerificationStatus = null,
                myReferral = 0,
                isUserAnonymous  = 0
            )
        }
    }

    /**
     * Any exception from insert is printed and not rethrown, so the caller gets no signal that the
     * write failed.
     */
    suspend fun saveUser(user: User) {
        try {
            getUserDao().insert(user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The fast path returns the cached instance without locking; inside synchronized it
            // checks again, so two threads racing past the first check build only one database.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val database = buildDatabase(context)
                    instance = database
                    database
                }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java, "Arc8-database"
            )
                .addMigrations(getMigration1To2())
                .addMigrations(getMigration2To3())
                .addMigrations(getMigration3To4())
                .addMigrations(getMigration4To5())
                .addMigrations(getMigration5To6())
                .build()
        }

        // Version 1 to 2: drops the assets table
        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE assets")
            }
        }

        fun getMigration2To3(): Migration {
            return MIGRATION_2_3
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot add a NOT NULL column without a default, so existing rows get 1
                // here; referralCode stays nullable and starts null.
                database.execSQL("ALTER TABLE users ADD COLUMN pushSettings INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE users ADD COLUMN referralCode TEXT")
            }
        }

        fun getMigration3To4(): Migration {
            return MIGRATION_3_4
        }
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE users ADD COLUMN kycVerificationStatus TEXT")
            }
        }

        fun getMigration4To5(): Migration {
            return MIGRATION_4_5
        }
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows that existed before version 5 start with both counters at 0.
                database.execSQL("ALTER TABLE users ADD COLUMN myReferral INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE users ADD COLUMN activatedMyReferral INTEGER DEFAULT 0 NOT NULL")
            }
        }

        fun getMigration5To6(): Migration {
            return MIGRATION_5_6
        }
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows from before version 6 get 0 for isUserAnonymous.
                database.execSQL("ALTER TABLE users ADD COLUMN isUserAnonymous INTEGER DEFAULT 0 NOT NULL")
            }
        }
    }
}
