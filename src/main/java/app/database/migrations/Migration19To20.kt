/*
 * Creates pre_login_landing_config. Each row stores data text under its version, and the primary
 * key allows one row per version.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration19To20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `pre_login_landing_config` (`version` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`version`))")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration19To20 {
    fun getMigration(): androidx.room.migration.Migration = migration19To20
}
