package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The composite key lets a profile save a given content_id at most once.
 */
val watchlatersMigration7To8 = object : androidx.room.migration.Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create watchlaters table if it doesn't exist
        database.execSQL("CREATE TABLE IF NOT EXISTS `watchlaters` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object WatchlatersMigration7To8 {
    fun getMigration(): androidx.room.migration.Migration = watchlatersMigration7To8
}
