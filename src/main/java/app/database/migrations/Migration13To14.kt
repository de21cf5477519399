package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration13To14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val column =
            "ALTER TABLE `chat` ADD COLUMN message_type TEXT NOT NULL DEFAULT 'chat_message'"
        database.execSQL(column)
    }
}
