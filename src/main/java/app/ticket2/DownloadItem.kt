/*
 * Downloaded title with its size estimate, dates, status and progress, where a show keeps its
 * episodes as nested DownloadItems. The size helper converts sizeEstimation into MB or GB.
 */
package app.ticket2

import java.util.Date

import app.model.Content

data class DownloadItem(
    var title: Content,
    var videoId: String,
    var streamId: String? = null,
    var sizeEstimation: Long,
    var downloadDate: Date? = null,
    var expiry: Date? = null,
    var playbackDate: Date? = null,
    var playbackExpiryDuration: Long = 0L, // 재생 가능 기간
    var episodes: List<DownloadItem>? = null,
    var downloadStatus: Int = 0,
    var progress: Double = 0.0, // 다운로드 진행도
    var renewCount: Int = 0,
    var videoQuality: Int? = null,
    var aspectRatio: String? = null // aspect ratio
) {
    /**
     * For a title whose kind is TVSHOW, only the episodes are summed, giving 0.0 when episodes is
     * null. Otherwise the item's own sizeEstimation is used. One MB is 1000 × 1024 units, so
     * 2,048,000 gives 2.0 MB; GB divides by a further 1024.
     */
    fun getSizeIn(unit: DataUnit = DataUnit.MB): Double {
        return when (unit) {
            DataUnit.MB -> {
                if (title.kind == "TVSHOW") {
                    episodes?.sumOf {
                        it.sizeEstimation/1000/1024.0
                    } ?: 0.0
                } else {
                    sizeEstimation/1000.0/1024
                }
            }
            DataUnit.GB -> {
                if (title.kind == "TVSHOW") {
                    episodes?.sumOf {
                        it.sizeEstimation/1000/1024.0/1024.0
                    } ?: 0.0
                } else {
                    sizeEstimation/1000/1024.0/1024.0
                }
            }
        }
    }

    fun getEpisodeCount(): Int {
        return episodes?.size ?: 0
    }
}
