/*
 * Lists the content categories: ALL, TV shows and movies.
 */
package app.model

enum class ContentType {
    ALL,
    TVSHOWS,
    MOVIES,
}
