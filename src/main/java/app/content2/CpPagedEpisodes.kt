/*
 * Wraps one page of episodes with its page number, total item count and total page count, and
 * gives the class value equality over all four.
 */
package app.content2

class CpPagedEpisodes(
    val episodes: List<CpEpisode>,
    private val page: Int,
    private val totalCount: Int,
    val totalPage: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpPagedEpisodes) return false
        // List equality checks element by element, in order, through CpEpisode.equals, so the same
        // episodes in a different order make two pages unequal.
        if (episodes != other.episodes) return false
        if (page != other.page) return false
        if (totalCount != other.totalCount) return false
        if (totalPage != other.totalPage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = episodes.hashCode()
        result = 31 * result + page
        result = 31 * result + totalCount
        result = 31 * result + totalPage
        return result
    }

    override fun toString(): String {
        // The label list= here names the episodes property.
        return "CpPagedEpisodes(list=$episodes, page=$page, totalCount=$totalCount, totalPage=$totalPage)"
    }
}
