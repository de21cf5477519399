package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * watchlaters is created by the 7-to-8 migration, so this must follow it. Existing rows get
 * updated_at 0.
 */
val watchlatersTempMigration9To10 = object : androidx.room.migration.Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create watchlaters_temp table if it doesn't exist
        database.execSQL("CREATE TABLE IF NOT EXISTS `watchlaters_temp` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))")

        // Add updated_at column to watchlaters table
        database.execSQL("ALTER TABLE `watchlaters` ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object WatchlatersTempMigration9To10 {
    fun getMigration(): androidx.room.migration.Migration = watchlatersTempMigration9To10
}
