/*
 * A callback that receives a single non-null string result.
 */
package app.listener

interface StringListener {
    fun onResult(data: String)
}
