/*
 * Moves the schema from version 23 to 24 by creating three tables. One is keyed by submission, one
 * by submission plus ticket number, and one by profile, item and content type. The object hands
 * the same Migration value to the Room builder.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val downloadTicketMigration23To24 = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the step pass when the table is already there, and rows inserted
        // without created_at get SQLite's CURRENT_TIMESTAMP.
        database.execSQL("CREATE TABLE IF NOT EXISTS `download_event_ticket` (`submission_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_image_url` TEXT NOT NULL,`start_at` INTEGER, `reserved_ticket_count` INTEGER, `event_name` TEXT NOT NULL,`my_page_url` TEXT, `status` TEXT NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`submission_id`))")
        // The composite key allows many rows per submission, one per ticket_no; besides the keys,
        // event_name and is_cancelled must be supplied on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `download_ticket` (`submission_id` TEXT NOT NULL, `start_at` INTEGER, `event_name` TEXT NOT NULL, `ticket_no` TEXT NOT NULL, `scale_name` TEXT, `away_team_name` TEXT, `away_team_icon` TEXT, `home_team_name` TEXT,`home_team_icon` TEXT,`event_status` TEXT, `gate` TEXT, `schedule_id` TEXT, `venue` TEXT,  `purchase_at` INTEGER, `purchase_id` TEXT, `match_title` TEXT,`seat_info` TEXT, `cancelable_date` INTEGER, `download_status` INTEGER, `is_cancelled` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`submission_id`, `ticket_no`))")
        // Inserting the same profile, item and content type twice conflicts on the primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `my_downloads_history` (`profile_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `item_id`, `content_type`))")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object DownloadTicketMigration23To24 {
    fun getMigration(): androidx.room.migration.Migration = downloadTicketMigration23To24
}
