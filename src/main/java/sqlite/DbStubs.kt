package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

// Fallback behaviour for database features that are not supported.
object DbStubs {
    /**
     * Always reports the database as writable; the argument, even null, is ignored.
     */
    @JvmStatic
    fun isReadOnly(database: SupportSQLiteDatabase?): Boolean {
        return false
    }

    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase?, sql: String, bindArgs: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}
