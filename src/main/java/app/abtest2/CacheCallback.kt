/*
 * Callback that receives a nullable list of ServerOption values.
 */
package app.abtest2

import app.option.ServerOption

interface CacheCallback {
    fun onLoaded(list: List<ServerOption>?)
}
