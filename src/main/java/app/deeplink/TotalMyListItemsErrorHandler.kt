/*
 * Flow error hook that logs a fixed message and ignores the throwable.
 */
package app.deeplink

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class TotalMyListItemsErrorHandler {

    suspend fun FlowCollector<Int>.invoke(e: Throwable){
        Logger.d("My List getTotalItems error!")
    }
}
