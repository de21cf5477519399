/*
 * Renders paged search results as grid cards, choosing one of three view types from each item's
 * groupType: highlight clips, TVOD titles, or posters as the fallback. getItemViewType decides the
 * type, onCreateViewHolder builds the matching view with its flags and click listener set once,
 * and onBindViewHolder casts the holder's view back to that class and fills it. The flags read at
 * creation must agree with the casts at bind time; newFeedRailExperienceEnabled is fixed per
 * adapter, while setGridCardEnabled only affects views created afterwards. Paging diffs identify
 * an item by content type plus id.
 */
package search.feed

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.lifecycle.LifecycleListenerRegister
import logging.Logger
import app.model.BadgePostprocessGuide
import app.model.resolveBadgeLabel
import app.poster.PosterPortraitGridView
import app.search.ClipHighlightSearchView
import app.search.SearchHighlightCardView
import app.search2.SearchResultModelView
import com.telvilia.mobile.video.commons.view.TvodGridCardView
import com.telvilia.mobile.video.features.search.view.SearchTvodView

class SearchResultAdapter(
    private val settingsManager: ProfileSettings,
    private val enablePlay: Boolean = false,
    private val contentCallback: ItemClickListener,
    private val lifeCycleListenerRegister: LifecycleListenerRegister,
    private val minRatingThreshold: Double = 0.0,
    private val minUserRatingThreshold: Int = 10,
    private val newFeedRailExperienceEnabled: Boolean,
    private val isSearchRevampEnabled: Boolean
) : PagedListAdapter<SearchResultModelView, SearchResultAdapter.SearchResultViewHolder>(DIFF_CALLBACK) {

    /**
     * Type ids returned by getItemViewType and compared again in both onCreateViewHolder and
     * onBindViewHolder.
     */
    val highlightsViewType = 0
    val posterViewType = 1
    val tvodViewType = 2
    private var gridCardEnabled: Boolean = false

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        // Paged lists can hold null placeholders for positions not yet loaded; those rows are left
        // unbound.
        val item = getItem(position) ?: return
        val viewType = getItemViewType(position)
        // For poster rows the badge lookup uses the item's region when present, otherwise
        // resolveBadgeLabel, in the FEED_POSTER context; the view is then registered as a
        // lifecycle observer under the content id.
        if (viewType == posterViewType) {
            val e = holder.itemView as PosterPortraitGridView
            e.badgeVariant = settingsManager.getThemeMode()
            e.imageBadges = settingsManager.getPlaybackSettings()?.getImageBadges(
                item.searchContent.region ?: item.searchContent.resolveBadgeLabel(),
                BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER
            )

            e.playContent = item.searchContent
            e.titleText = "page_search:tv_movie"

            Logger.log("Register event lifecyle listener")
            lifeCycleListenerRegister.registerFeedObserver(item.searchContent.id, e)
        } else if (viewType == highlightsViewType) {
            // Branches on the same flag as onCreateViewHolder; if they disagreed, the cast below
            // would throw a ClassCastException.
            if (newFeedRailExperienceEnabled) {
                val e = holder.itemView as ClipHighlightSearchView
                e.data = item.searchContent
                e.sourceLabel = "page_search:highlights"
            } else {
                val e = holder.itemView as SearchHighlightCardView
                e.searchRevampEnabled = isSearchRevampEnabled
                e.data = item.searchContent
                e.query = "page_search:highlights"
            }
        } else if (viewType == tvodViewType) {
            val itemView = holder.itemView
            // Either TVOD view class can sit in the holder, depending on gridCardEnabled when it
            // was created; any other view is left untouched.
            when (itemView) {
                is SearchTvodView -> {
                    itemView.data = item.searchContent
                }

                is TvodGridCardView -> {
                    itemView.data = item.searchContent
                }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null placeholder item or any unlisted groupType falls back to the poster type.
        val viewType = when (item?.groupType) {
            "CLIPS_PROMO-EVENT_HIGHLIGHTS" -> highlightsViewType
            "TVOD_TITLES" -> tvodViewType
            else -> posterViewType
        }
        return viewType
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = (if (viewType == highlightsViewType) {
        if (newFeedRailExperienceEnabled) {
            ClipHighlightSearchView(
                parent.context,
                isGridView = true
            ).apply {
                contentCallback = this@SearchResultAdapter.contentCallback
            }
        } else {
            SearchHighlightCardView(parent.context, isGridView = true).apply {
                contentCallback = this@SearchResultAdapter.contentCallback
            }
        }
    } else if (viewType == tvodViewType) {
        // The search-revamp flag overrides gridCardEnabled: with it on, TVOD rows always get
        // TvodGridCardView.
        if (gridCardEnabled && !isSearchRevampEnabled) {
            SearchTvodView(parent.context, isGridLayout = true).apply {
                minRatingThreshold = this@SearchResultAdapter.minRatingThreshold
                minUserRatingThreshold = this@SearchResultAdapter.minUserRatingThreshold
                contentCallback = this@SearchResultAdapter.contentCallback
            }
        } else {
            TvodGridCardView(parent.context).apply {
                contentCallback = this@SearchResultAdapter.contentCallback
            }
        }
    } else {
        PosterPortraitGridView(parent.context, isGridView = true).apply {
            contentCallback = this@SearchResultAdapter.contentCallback
        }
    }).run {

        SearchResultViewHolder(this)
    }
    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var boundPosition = -1
    }

    companion object {
        /**
         * Both callbacks compare the same two fields, so an item whose type and id are unchanged
         * counts as unchanged content and is not rebound.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchResultModelView> = object : DiffUtil.ItemCallback<SearchResultModelView>() {
            override fun areItemsTheSame(oldItem: SearchResultModelView, newItem: SearchResultModelView): Boolean {
                return oldItem.searchContent.type == newItem.searchContent.type && oldItem.searchContent.id == newItem.searchContent.id
            }

            override fun areContentsTheSame(oldItem: SearchResultModelView, newItem: SearchResultModelView): Boolean {
                return if (oldItem.searchContent.type != newItem.searchContent.type) false else oldItem.searchContent.id == newItem.searchContent.id
            }
        }
    }

    /**
     * Only read in onCreateViewHolder, so TVOD views already created keep their class until
     * recreated.
     */
    fun setGridCardEnabled(enabled: Boolean) {
        gridCardEnabled = enabled
    }
}
