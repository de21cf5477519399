package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * There is one settings row per profile. notification_status starts at 0 unless set on insert.
 */
val settingsMigration8To9 = object : androidx.room.migration.Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create settings table if it doesn't exist
        database.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`profile_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`))")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object SettingsMigration8To9 {
    fun getMigration(): androidx.room.migration.Migration = settingsMigration8To9
}
