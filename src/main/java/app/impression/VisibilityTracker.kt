/*
 * Reports impressions for episode rows that become fully visible in a vertical list. Each scroll
 * callback recomputes the first and last fully shown positions into visibleRange. It then sends
 * ImpressionData for episode items in that range that are not yet in reportedPositions, along with
 * a screen number. onScrollIdle clears the reported set first, so everything visible when
 * scrolling stops is reported again, while onScrolled reports only positions not yet seen.
 */
package app.impression

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import app.contentdetail.episodes.SeasonState
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import kotlin.math.ceil

internal class VisibilityTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: EpisodeAdapter?,
    private val exposeListener: ExposureListener
) {

    /**
     * Inclusive [first, last] adapter positions that are fully visible; -1 means none was found or
     * the tracker was reset.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    /**
     * Positions already sent since the last reset; only episode items are added, so other rows are
     * checked again on every pass.
     */
    private val reportedPositions = mutableListOf<Int>()

    init {
        reset()
    }

    /**
     * getLocalVisibleRect overwrites the passed Rect with the view's visible part, so the caller's
     * Rect serves only as scratch space. A view counts as visible when that part is at least as
     * tall as the whole view. Positions without a laid-out view are skipped.
     */
    private fun findFirstVisiblePosition(scrollBounds: Rect): Int {
        val currentAdaptersItems = adapter?.itemCount ?: 0

        for (i in layoutManager.findFirstCompletelyVisibleItemPosition()..currentAdaptersItems) {
            val itemView = layoutManager.findViewByPosition(i)

            if (itemView != null) {
                val visible = itemView.getLocalVisibleRect(scrollBounds)
                if (visible && scrollBounds.height() >= itemView.measuredHeight) {
                    return i
                }
            }
        }

        return -1
    }

    /**
     * Walks back from the last partly visible position and returns the nearest position whose view
     * is fully shown, or -1 if there is none.
     */
    private fun findLastVisiblePosition(scrollBounds: Rect): Int {
        for (i in layoutManager.findLastVisibleItemPosition() downTo 0) {
            val itemView = layoutManager.findViewByPosition(i)

            if (itemView != null) {
                val visible = itemView.getLocalVisibleRect(scrollBounds)
                if (visible && scrollBounds.height() >= itemView.measuredHeight) {
                    return i
                }
            }
        }

        return -1
    }

    /**
     * If nothing is fully shown, both ends become -1, and collectImpressions then yields an empty
     * list.
     */
    private fun updateVisibleRange(rect: Rect) {
        with(visibleRange) {
            this[0] = findFirstVisiblePosition(rect)
            this[1] = findLastVisiblePosition(rect)
        }
    }

    private fun reportVisibilityRange() {
        val firstVisiblePosition = visibleRange[0]
        val lastVisiblePosition = visibleRange[1]
        Logger.log("reportVisibilityRange $firstVisiblePosition -> $lastVisiblePosition")
        // A null result means there is no adapter, and nothing is reported.
        collectImpressions()?.also {
            // An empty result sends nothing, so scrolling within rows that were already reported
            // stays silent.
            if (it.isNotEmpty()) {
                // Example: last position 7 with 4 children gives ceil(8 / 4.0) = 2.
                val screenNumber = ceil((visibleRange[1] + 1) / layoutManager.childCount.toDouble()).toInt()
                Logger.log("reportVisibilityRange IMPRESS = ${it.size} || $screenNumber")
                exposeListener.reportImpressions(it, screenNumber, ExposureSource(RowType.COMMON_LIST))
            }
        }
    }

    private fun collectImpressions(): List<ImpressionData>? {
        val list = adapter?.episodeDataList ?: return null
        val impressions = mutableListOf<ImpressionData>()
        // This skips the range when first is -1 or last runs past the data list; if first is
        // greater than last, the loop does nothing. For example, range 2..5 with 2 and 3 already
        // reported yields impressions only for 4 and 5.
        if (visibleRange[0] >= 0 && visibleRange[1] < list.size) {
            for (i in visibleRange[0]..visibleRange[1]) {
                if (reportedPositions.contains(i)) {
                    continue
                }
                when(list[i]) {
                    is SeasonState.EpisodesLoaded.ListItem.Episode -> {
                        val item = list[i] as SeasonState.EpisodesLoaded.ListItem.Episode
                        val cubeEpisode = item.content
                        impressions.add(ImpressionData(cubeEpisode.backgroundId))
                        reportedPositions.add(i)
                    }
                    else -> {}
                }
            }

        }
        return impressions
    }


    fun reset() {
        with(visibleRange) {
            this[0] = -1
            this[1] = -1
        }
        reportedPositions.clear()
    }

    /**
     * Clearing before recomputing makes an idle stop report every fully visible episode, even
     * those already reported during the scroll.
     */
    fun onScrollIdle(scrollBounds: Rect) {
        reset()
        updateVisibleRange(scrollBounds)
        reportVisibilityRange()
    }

    fun onScrolled(scrollBounds: Rect) {
        updateVisibleRange(scrollBounds)
        reportVisibilityRange()
    }
}
