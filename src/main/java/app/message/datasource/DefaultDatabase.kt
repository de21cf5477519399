/*
 * Owns one ChatDatabaseHelper and the channel and message DAOs built on it, and exposes them
 * through Database2. open2 and close are synchronized on the instance. open2 returns at once while
 * the database is open, and after close the next open2 builds a new helper and replaces both DAOs.
 * The handler sees onStarted and then onCompleted around each successful open. createHelper and
 * the setters are open and can be overridden.
 */
package app.message.datasource

import android.content.Context
import android.database.SQLException
import app.channel.broadcast.ChannelDaoImpl
import database.DatabaseHandler
import logging.LogCategory
import logging.Logger
import messagesync.MessageDaoImpl
import store.local.ChannelDao
import store.local.MessageDao

@Suppress("WeakerAccess")
internal open class DefaultDatabase : Database2 {

    private var channelDao: ChannelDao? = null
    private var helper: ChatDatabaseHelper? = null
    private var opened = false
    private var messageDao: MessageDao? = null

    /**
     * If getting the database throws, onCompleted is not called and opened stays false, so a later
     * call tries again.
     */
    @Synchronized
    @Throws(SQLException::class)
    override fun open2(context: Context, handler: DatabaseHandler): Database2 {
        Logger.log(LogCategory.DB, ">> DB::open(), isOpened: ${isOpened()}")

        handler.onStarted()

        if (isOpened()) {
            Logger.log(LogCategory.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        val helper = createHelper(context, handler)
        // Both DAOs receive the same writable and readable handles.
        val writableDatabase = helper.writableDatabase
        val readableDatabase = helper.readableDatabase

        setDao(ChannelDaoImpl(writableDatabase, readableDatabase))
        setMessageDao(MessageDaoImpl(writableDatabase, readableDatabase))
        this.helper = helper
        // The flag is set only after the helper and both DAOs are stored.
        setOpened(true)
        handler.onCompleted()
        return this
    }

    @Synchronized
    override fun close() {
        Logger.log(LogCategory.DB, ">> DB::close()")
        // Does nothing to the helper if open2 never succeeded. The DAO fields keep their values
        // until the next open2.
        helper?.close()
        setOpened(false)
    }

    override fun getDao() = channelDao

    override fun getMessageDao() = messageDao

    override fun isOpened() = opened

    open fun createHelper(context: Context, handler: DatabaseHandler) = ChatDatabaseHelper(context, handler)

    open fun setDao(dao: ChannelDao?) {
        channelDao = dao
    }

    open fun setMessageDao(dao: MessageDao?) {
        messageDao = dao
    }

    open fun setOpened(flag: Boolean) {
        opened = flag
    }
}
