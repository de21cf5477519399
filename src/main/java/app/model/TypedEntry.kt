/*
 * Sealed base for entries tagged with a RowType fixed at construction.
 */
package app.model

sealed class TypedEntry(
    val type: RowType
)
