/*
 * Declares one method that returns an optional map of names to optional string values.
 */
package app.params

interface StringMapProvider {
    fun getHeaders(): Map<String, String?>?
}
