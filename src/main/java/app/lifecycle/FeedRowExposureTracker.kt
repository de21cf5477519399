/*
 * Reports item impressions for one horizontal feed row to an ExposureListener. Scroll callbacks
 * compute the visible item range from the row's LinearLayoutManager. buildItems maps each visible
 * item not yet reported to an ImpressionData chosen by its model type, and reportExposure sends
 * the batch tagged with the row id, row type and the row's position. Positions are taken modulo
 * the item count, so a looping carousel maps back onto its underlying items. exposedPositions
 * suppresses repeats until clearState. setLayoutManager must be called before any range is other
 * than -1. setPosition registers this tracker so that onResumed and onReset can drive reporting,
 * and subclasses override the visibility methods and clearState.
 */
package app.lifecycle

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.GarneRelHeroImpression
import app.expose.ImpressionData
import app.expose.RowType
import app.model.ClipFeed
import app.model.Content
import app.model.ContentItem
import app.model.ContentV2
import app.model.ContentSection
import app.model.ContinueWatchingRow
import app.model.DataResponse
import app.model.FeedCPItem
import app.model.FeedSection
import app.model.GarneRelSection
import app.model.ItemList
import app.model.LeaguePillItem
import app.model.LeaguePills
import app.model.LiveContent
import app.model.ListFeedSection
import app.model.PageData
import app.model.QuickLink
import app.model.RecommendationRow
import app.model.isNews
import app.room.Room2
import app.room.RoomContent

open class FeedRowExposureTracker(
    private val feedRow: FeedSection?,
    private val exposeListener: ExposureListener?,
    private val lifeCycleListenerRegister: LifecycleListenerRegister?,
    private val feedType: String? = null
) : RecyclerView.OnScrollListener(), ExposureLifecycleObserver {

    companion object

    /**
     * Written by the scroll callbacks and forwarded to scrollListener on each state change;
     * reportExposure does not consult it.
     */
    private var scrolling = false
    private var scrollListener: ScrollingStateListener? = null
    /**
     * True only until the first reportExposure, which then computes the range itself, for example
     * when onResumed arrives before any scroll.
     */
    private var pendingRefresh = true

    /**
     * Row position given to setPosition and sent with every impression batch; -1 until set.
     */
    private var position = -1
    /**
     * Underlying item indices already reported; they stay across scroll stops until clearState, so
     * each item is sent once per cycle.
     */
    private val exposedPositions = mutableListOf<Int>()

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Normalized [first, last] item indices; first can exceed last when a looping carousel wraps.
     */
    private var visibleRange = arrayOf(-1, -1)

    init {
        clearState()
    }

    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = getLastVisiblePosition()
    }

    /**
     * With 5 items and a wrapped range [3, 1], lastIndex is 1 + 5 = 6, so indices 3, 4, 5, 6 map
     * to items 3, 4, 0, 1.
     */
    private fun buildItems(): List<ImpressionData> {
        val items = getItems<Parcelable>()

        if (items.isEmpty()) {
            return emptyList()
        }

        val exposeItems = mutableListOf<ImpressionData>()

        // A -1 end means the range is not known yet, so nothing is built.
        if (visibleRange[0] < 0 || visibleRange[1] < 0) {
            return exposeItems
        }

        val lastIndex = if (visibleRange[1] < visibleRange[0]) visibleRange[1] + items.size else visibleRange[1]
        for (index in visibleRange[0]..lastIndex) {
            //for carousel
            if (index == items.size && feedRow?.type == "Live-Events-Curation") {
                if (!exposedPositions.contains(index)) {
                    exposeItems.add(ImpressionData("seemore"))
                    exposedPositions.add(index)
                }
                continue
            }
            val itemIndex = if(index >= items.size) { index % items.size} else {
                index
            }
            // The index is recorded below even when the model matches no branch, so unsupported
            // types are never retried within a cycle.
            if (!exposedPositions.contains(itemIndex)) {
                // Each branch chooses the id, type label and thumbnail for its model; a missing
                // thumbnail becomes an empty string.
                items[itemIndex].let { model ->
                    when (model) {
                        is Content -> {
                            model.backgroundId.let {
                                val thumbnail = model.player?.poster?.url ?: ""
                                exposeItems.add(ImpressionData(it, "title", thumbnail))
                            }
                        }
                        is ContentItem -> {
                            model.id.let {
                                val thumbnail = model.images?.poster?.url ?: ""
                                exposeItems.add(ImpressionData(it, model.contentType, thumbnail))
                            }
                        }
                        is FeedCPItem -> {
                            model.id.let {
                                val thumbnail = model.images?.poster?.url ?: ""
                                exposeItems.add(ImpressionData(it, imageUrl = thumbnail))
                            }
                        }
                        is LiveContent -> {
                            model.backgroundId.let {
                                val  type = if(model.isNews) "news" else "event"
                                // Story art is preferred, then poster, then empty.
                                val thumbnail = model.player?.storyArt?.url ?: model.player?.poster?.url ?: ""
                                exposeItems.add(ImpressionData(it, type, thumbnail))
                            }
                        }
                        is LeaguePillItem -> {
                            model.leagueId.let {
                                exposeItems.add(ImpressionData(it ?: ""))
                            }
                        }
                        is QuickLink -> {
                            model.linkId.let {
                                exposeItems.add(ImpressionData(it))
                            }

                        }
                        is ContentV2 -> {
                            // Live-Events-Curation rows prefer story art; every row then falls
                            // back to the poster and finally to an empty string.
                            var thumbnail = if (feedRow?.type == "Live-Events-Curation") {
                                model.imagesUrl?.storyArt
                            } else {
                                null
                            }
                            thumbnail = thumbnail ?: model.imagesUrl?.poster ?: ""
                            // Group-watch items carry the playing title id and the group ref in a
                            // GarneRelHeroImpression.
                            if (model.isGarneRel) {
                                val groupTitleId = model.roomMetaData?.ref ?: ""
                                val imageId = model.roomMetaData?.nowPlaying?.titleId ?: ""
                                exposeItems.add(GarneRelHeroImpression(imageId, "group_watch", thumbnail, groupTitleId))
                            } else {
                                model.backgroundId.let {
                                    // News-Events-Curation rows report "news" whatever the item's
                                    // kind.
                                    val type = if (feedRow?.type == "News-Events-Curation") "news" else model.kind
                                    exposeItems.add(ImpressionData(it, type, thumbnail))
                                }
                            }
                        }
                        is Room2 -> {
                            val imageId = model.metadata.nowPlaying.titleId
                            // Assumes the first play-queue entry is a RoomContent; an empty queue
                            // or another element type throws here.
                            val thumbnail = (model.metadata.plaQueue[0] as RoomContent).posterUrl ?: ""
                            exposeItems.add(ImpressionData(imageId, "group_watch", thumbnail))
                        }
                    }
                }
                exposedPositions.add(itemIndex)
            }
        }

        return exposeItems
    }

    /**
     * Emptying exposedPositions lets every item be reported again; subclasses extend this to clear
     * their own flags.
     */
    protected open fun clearState() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Unlike clearState, this also recomputes the range from the current layout, so onReset leaves
     * the tracker ready to report.
     */
    private fun resetState() {
        clearState()
        updateVisibleRange()
    }

    /**
     * With 5 items, 7 maps to 2, and 5 stays 5 only in Live-Events-Curation rows (the see-more
     * slot); negatives or an empty row give -1.
     */
    private fun normalizePosition(position: Int): Int {
        val totalItems = getItems<Parcelable>().size
        return if (totalItems == 0 || position < 0) -1
        else if (position == totalItems && feedRow?.type == "Live-Events-Curation") position
        else (position % totalItems)
    }

    /**
     * Picks the data list by section subtype; ClipFeed reads the pills of a LeaguePills first
     * entry. Unknown subtypes give an empty list, which makes buildItems and normalizePosition
     * yield nothing.
     */
    private fun <T> getItems(): List<Parcelable> {
        val items = when (feedRow) {
            is ContinueWatchingRow -> {
                feedRow.data
            }
            is ContentSection -> {
                feedRow.data
            }
            is ListFeedSection -> {
                feedRow.data
            }
            is PageData -> {
                feedRow.data
            }
            is ItemList -> {
                feedRow.data
            }
            is DataResponse -> {
                feedRow.data
            }
            is RecommendationRow -> {
                feedRow.data
            }
            is ClipFeed -> {
                (feedRow.data[0] as? LeaguePills)?.pills ?: emptyList()
            }
            is GarneRelSection -> {
                feedRow.data
            }
            else -> {
                emptyList()
            }
        }
        return items
    }

    /**
     * The first item must be fully visible; a partly shown leading card is not counted.
     */
    open fun getFirstVisiblePosition(): Int {
        return normalizePosition(layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1)
    }

    /**
     * The last item is kept only when more than 95% of its width shows; at 90% the previous item
     * is used instead. A missing view leaves the raw position, which may be -1.
     */
    open fun getLastVisiblePosition(): Int {
        var lastPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
        // filter second half of last item
        val lastView = layoutManager?.findViewByPosition(lastPosition)
        if (lastView != null) {
            val percent = getVisiblePercent(lastView)
            if (percent > 95) {
            } else {
                lastPosition -= 1
            }
        }

        return normalizePosition(lastPosition)
    }

    /**
     * Width-based because the row scrolls horizontally; 0.0 when the view is fully clipped.
     */
    protected fun getVisiblePercent(view: View): Double {
        val rect = Rect()
        val visible = view.getLocalVisibleRect(rect)
        return if (visible) (rect.width().toDouble() / view.measuredWidth) * 100 else 0.0
    }

    protected open fun reportExposure(isLastReport: Boolean = false) {
        if (pendingRefresh) {
            updateVisibleRange()
            pendingRefresh = false
        }
        // Trending feeds are identified by feedId, and other feeds by rowId.
        var sectionId: String = feedRow?.rowId ?: ""
        if (feedRow?.feedType.equals("FEED_TRENDING", ignoreCase = true)) {
            sectionId = feedRow?.feedId ?: sectionId
        }
        // This row type differs from the constructor's feedType, which is sent as feedCategory.
        val feedType: String = feedRow?.feedType ?: feedRow?.type ?: ""
        val exposureItems = buildItems()
        // Nothing is sent when every visible item was already reported.
        if (exposureItems.isNotEmpty()) {
            val source = ExposureSource(
                RowType.CAROUSEL_LIST,
                feedCategory = this.feedType,
                rowId = sectionId,
                rowType = feedType
            )
            exposeListener?.reportImpressions(exposureItems, position, source)
        }
        if (isLastReport) {
            clearState()
        }
    }

    /**
     * The scroll listener hears the new flag on every state change, after the idle report has gone
     * out.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = getFirstVisiblePosition()
            visibleRange[1] = getLastVisiblePosition()
            reportExposure()
        } else {
            scrolling = true
        }
        scrollListener?.onScrollingChanged(scrolling)
        super.onScrollStateChanged(recyclerView, newState)

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    /**
     * The row is registered under this position before the value is stored.
     */
    fun setPosition(position: Int) {
        lifeCycleListenerRegister?.registerPositionObserver(position, this)
        this.position = position
    }

    protected fun getPosition() = position

    /**
     * Reuses the stored range, so items already reported stay silent unless a reset came first.
     */
    override fun onResumed() {
        reportExposure()
    }

    override fun onReset() {
        resetState()
    }

    fun setScrollListener(scrollAction: ScrollingStateListener) {
        scrollListener = scrollAction
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }
}
