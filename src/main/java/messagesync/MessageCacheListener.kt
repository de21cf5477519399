/*
 * Callbacks asking a message cache to reload, drop given ids, or empty itself.
 */
package messagesync

interface MessageCacheListener {

    fun refresh()

    fun removeMessages(ids: Collection<String>)

    fun clearCache()
}
