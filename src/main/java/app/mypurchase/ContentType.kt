/*
 * Enumerates the two content kinds, movies and tickets, as distinct values.
 */
package app.mypurchase

enum class ContentType {
    MOVIES,
    TICKETS
}
