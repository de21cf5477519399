/*
 * Moves the schema from 22 to 23 by adding two per-profile tables, both created only when absent.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val myPurchaseMigration22To23 = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // profile_id alone is the key, so each profile holds at most one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `my_purchase_visit` (`profile_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`))")
        // Recording the same transaction_id twice for one profile conflicts on the composite key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `my_purchase_history` (`profile_id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `transaction_id`))")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object MyPurchaseMigration22To23 {
    fun getMigration(): androidx.room.migration.Migration = myPurchaseMigration22To23
}
