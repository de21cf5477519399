/*
 * A request started on the main thread that reports server options through a ListCallback.
 */
package app.listeners

import androidx.annotation.MainThread

interface Request2 {
    @MainThread
    fun execute(callback: ListCallback)
}
