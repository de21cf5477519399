/*
 * Single-method callback that receives a success or failure Response.
 */
package network2

import app.core2.Response

internal fun interface ResponseHandler<T> {
    fun onResult(result: Response<out T>)
}
