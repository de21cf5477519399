/*
 * Opens the SDK's SQLite database using the name and version supplied by a DatabaseHandler and
 * forwards each lifecycle step to that handler. A new database gets a channel table keyed by URL
 * and a message table keyed by channel URL, message ID and request ID. Upgrades from versions
 * below 4005 drop and recreate both tables, discarding stored rows; later upgrades leave the
 * schema unchanged.
 */
package app.message.datasource

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.newrelic.agent.android.instrumentation.Instrumented
import database.DatabaseHandler
import logging.LogCategory
import logging.Logger

/**
 * The main DB to handle data internally in SDK.
 */
@Instrumented
internal open class ChatDatabaseHelper(context: Context, private val handler: DatabaseHandler)
    : SQLiteOpenHelper(context.applicationContext, handler.getDbName(), null, handler.getDbVersion()) {

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        // Write-ahead logging is turned off on every connection, so the database stays in
        // rollback-journal mode.
        db.disableWriteAheadLogging()
    }

    override fun onCreate(db: SQLiteDatabase) {
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onCreate()")
        // The handler hears onCreate before the tables exist.
        handler.onCreate()
        // These statements must stay identical to the ones in createTables, or new installs and
        // upgraded installs end up with different schemas.
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")
        // Rows are unique per (channel_url, message_id, request_id), so a second insert with the
        // same triple conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onOpen()")
        // Runs after super.onOpen, and by then onCreate or onUpgrade, if either was needed, has
        // already finished.
        handler.onOpened()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion")

        // The handler is notified before any table is changed.
        handler.onUpgrade(oldVersion, newVersion)

        // Databases older than version 4005 get their tables recreated
        if (oldVersion < 4005) {
            createTables(db)
        }
    }

    private fun createTables(db: SQLiteDatabase) {
        // The drop is what discards old rows; the CREATE that follows then always builds the
        // current schema.
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")

        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")

        ErrorReporter.onTablesRecreated()
    }
}
