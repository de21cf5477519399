/*
 * Shows Content items from BaseListAdapter's items as PosterPortraitView posters. Each bind sets
 * the badge variant and the region-specific image badges from ProfileSettings, then the content,
 * the click listener and a RecoTitleClickEvent carrying trackId, the row position and the optional
 * parentPosition. Finally it calls the view's own bind. trackId must be assigned before the first
 * bind, because reading an unset lateinit property throws.
 */
package episodes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.config.ProfileSettings
import app.model.BadgePostprocessGuide
import app.model.Content
import app.poster.PosterPortraitView
import app.selection.ui.BaseListAdapter

class PosterAdapter(
    private val titleCallback: ItemClickListener,
    private val settingsManager: ProfileSettings,
    private val isGridLayout: Boolean,
    private val parentPosition: Int? = null,
) :
    BaseListAdapter<Content, PosterAdapter.PosterViewHolder>() {

    /**
     * Read on every bind as the poster title and as the click event's track id.
     */
    lateinit var trackId: String

    /**
     * Items count as the same row when their backgroundId matches.
     */
    override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
        return oldItem.backgroundId == newItem.backgroundId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val view =
            PosterPortraitView(
                parent.context,
                isGridLayout = isGridLayout
            )
        return PosterViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bind(items[position], titleCallback, position)
    }

    inner class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(title: Content, callback: ItemClickListener, position: Int) {
            val posterPortraitView: PosterPortraitView = itemView as PosterPortraitView
            posterPortraitView.badgeVariant = settingsManager.getThemeMode()
            val badgeCategories = settingsManager.getPlaybackSettings()
            // When getPlaybackSettings returns null, the safe call sets imageBadges to null;
            // otherwise badges are picked for the title's region in the feed-poster context.
            posterPortraitView.imageBadges = badgeCategories?.getImageBadges(
                title.region,
                BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER
            )
            posterPortraitView.vodContent = title
            posterPortraitView.title = trackId
            posterPortraitView.contentCallback = callback
            posterPortraitView.titleClickEvent =
                ClickEvent.RecoTitleClickEvent(
                    trackId,
                    position,
                    parentPosition,
                )
            // Called last, after every property above has been set.
            posterPortraitView.bind()
        }
    }

}
