/*
 * Holds one selectable episode group; only the selection flag can change after construction.
 */
package episode

data class EpisodeGroup(
    val name: String,
    val key: String,
    val value: String,
    var selected: Boolean,
) {
    override fun toString(): String =
        "CpEpisodeGroup(name=$name, key=$key, value=$value, selected=$selected)"
}
