package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration11To12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Nullable column, so existing rows get NULL.
        val newAttribute = "ALTER TABLE DownloadEntity ADD COLUMN subType TEXT"
        database.execSQL(newAttribute)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration11To12 {
    fun getMigration(): androidx.room.migration.Migration = migration11To12
}
