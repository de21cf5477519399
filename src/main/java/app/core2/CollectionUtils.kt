/*
 * Collection helpers that drop the current user's entries, copy a nullable collection, and join
 * distinct elements with commas.
 */
package app.core2

import notification.SendbirdChatMain

object CollectionUtils {
    /**
     * With no current user the comparison is against null, so only elements whose selected id is
     * null are dropped.
     */
    fun <T> distinctById(list: List<T>, idSelector: (T) -> String?): List<T> {
        return list
            .filter { idSelector(it) != SendbirdChatMain.currentUser?.id }
    }

    @JvmStatic
    fun <T> toMutableListOrNull(collection: Collection<T>?): List<T>? {
        return collection?.let { ArrayList(it) }
    }

    fun <T> Collection<T>.joinIds(): String {
        return this.distinct().joinToString(",")
    }
}
