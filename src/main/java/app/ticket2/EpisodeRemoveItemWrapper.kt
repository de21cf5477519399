/*
 * Pairs a download item with a season index, with value equality and a hash built from both
 * fields. Both fields are var, so changing one after the wrapper is placed in a hash-based set or
 * map leaves it unfindable there.
 */
package app.ticket2

class EpisodeRemoveItemWrapper(
    var downloadItem: DownloadItem,
    var seasonIndex: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is EpisodeRemoveItemWrapper) {
            return false
        }

        if (downloadItem != other.downloadItem) {
            return false
        }
        if (seasonIndex != other.seasonIndex) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = downloadItem.hashCode()
        result = 31 * result + (seasonIndex)
        return result
    }

    override fun toString(): String {
        return ("EpisodeRemoveItemWrapper(downloadItem=" + downloadItem + ", seasonIndex=" + seasonIndex + ")")
    }

}
