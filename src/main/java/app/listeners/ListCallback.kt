/*
 * Receives the result of loading server options, either the list or the exception.
 */
package app.listeners

import app.option.ServerOption

interface ListCallback {
    fun onSuccess(list: List<ServerOption>)
    fun onError(e: Exception)
}
