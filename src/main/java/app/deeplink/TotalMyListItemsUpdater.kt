/*
 * Handles a new My List count: just after a list load it is only stored; later, a changed count is
 * stored and the list data reloaded.
 */
package app.deeplink

import logging.Logger

class TotalMyListItemsUpdater(private val owner: DiscoverViewModel) {

    suspend operator fun invoke(value: Int) {
        Logger.d("My List getTotalItems $value")
        when {
            owner.isListLoaded -> {
                owner.isListLoaded = false
                owner.myListTotalCount = value
            }
            owner.myListTotalCount != value -> {
                owner.myListTotalCount = value
                owner.loadMyListData()
            }
        }

    }
}
