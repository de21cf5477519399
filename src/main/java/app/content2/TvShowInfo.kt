/*
 * Value holder placing an item under a parent by season and episode number, with an optional next
 * episode id.
 */
package app.content2

data class TvShowInfo(
    val parentId: String,
    val parentTitle: String,
    val season: Int,
    val episode: Int,
    val nextEpisodeId: String?,
    val seasonFormat: String?
)
