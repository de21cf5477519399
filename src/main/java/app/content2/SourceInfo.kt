/*
 * Immutable pair of a type string and an action string, compared by value.
 */
package app.content2

data class SourceInfo(val type: String, val action: String)
