/*
 * Value holder of optional classification fields; every field, including the tag list, may be
 * null.
 */
package app.content2

data class TrackInfo(
    val subType: String?,
    val category: String?,
    val airingChannel: String?,
    val league: String?,
    val tagLabels: List<String>?
)
