/*
 * Abstracts opening and closing the local database and handing out its channel and message DAOs,
 * either of which may be null.
 */
package app.message.datasource

import android.content.Context
import store.local.ChannelDao
import store.local.MessageDao
import database.DatabaseHandler

internal interface Database2 {

    fun open2(context: Context, handler: DatabaseHandler): Database2

    fun getDao(): ChannelDao?
    fun getMessageDao(): MessageDao?

    fun close()
    fun isOpened(): Boolean
}
