/*
 * Pairs a season number with its list of download items under value equality. equals compares the
 * season and the lists element by element, and hashCode mixes them as 31 * season +
 * episodes.hashCode().
 */
package app.ticket2

class EpisodeDownloadItem(
    var season: Int,
    var episodes: ArrayList<DownloadItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is EpisodeDownloadItem) {
            return false
        }

        if (season != other.season) {
            return false
        }
        if (episodes != other.episodes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = season
        result = 31 * result + (episodes.hashCode())
        return result
    }

    override fun toString(): String {
        return ("EpisodeDownloadItem(season=" + season + ", episodes=" + episodes + ")")
    }

}
