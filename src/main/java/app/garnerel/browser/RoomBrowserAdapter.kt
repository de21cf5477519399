/*
 * Feeds a RecyclerView from a paged list of Room2 rooms, one card per room, plus an optional
 * trailing entry-point row whose position equals the list size. The view type chosen from the
 * position decides which holder onCreateViewHolder inflates, and onBindViewHolder dispatches on
 * the holder class. Room holders bind name, host, status badge, content label, participant count
 * and progress, then keep updating through onSnapshotChanged while they listen for status.
 * Attaching a room holder starts that listening and registers it with lifeCycleListenerRegister;
 * detaching unregisters it first and then stops listening. Clicks on either row are throttled and
 * forwarded to the listeners given to the constructor.
 */
package app.garnerel.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.room.Room2
import app.room.Participant
import app.room.RoomMetaData
import app.room.isComplete
import app.room.isMovie
import app.room.seasonEpisodeLabel
import app.util.loadCircularImage
import app.util.setVisible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemRoomBrowserEntryPointBinding
import com.telvilia.mobile.video.databinding.ItemSeeAllBinding
import com.telvilia.mobile.video.features.garnerel.browser.BrowserClickListener
import com.telvilia.mobile.video.features.garnerel.browser.BrowserRefreshListener
import com.telvilia.mobile.video.features.garnerel.browser.LifeCycleListenerRegister
import garnerel.browser.BaseRoomViewHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import ui.clicks.ViewClickObservable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Pages Room2 rooms and, when showEntryPointToRoomBrowser is set, adds one entry-point row
 * after the last room. Room rows start and stop their status listening as they attach and detach.
 */
internal class RoomBrowserAdapter (

        private val lifeCycleListenerRegister: LifeCycleListenerRegister,
        private val clickListener: BrowserClickListener,
        private val scope: CoroutineScope,
        private val refreshInterval: Long?,
        private val showEntryPointToRoomBrowser: Boolean,
        private val onSeeAllItemClickListener: BrowserRefreshListener
) : PagedListAdapter<Room2, RecyclerView.ViewHolder>(ItemDiffCallback) {

    override fun getItemCount(): Int {
        // With a list loaded, the count is the room count plus one when the entry point is shown,
        // e.g. 5 rooms give 6 rows; with no list yet the count is 0, so even the entry point is
        // hidden.
        val specialCount = if (showEntryPointToRoomBrowser) 1 else 0
        return currentList?.size?.plus(specialCount) ?: 0
    }

    /**
     * Only the position just past the last room, equal to currentList.size, gets type 1 (entry
     * point); every room position gets 0. With no list every position is type 0, but getItemCount
     * then reports no rows.
     */
    override fun getItemViewType(position: Int) =
            if (position == currentList?.size) 1 else 0

    /**
     * Dispatches on holder class rather than view type; getItem is called only for room rows, so
     * the entry-point position, which lies past the list, never reaches it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SeeAllViewHolder -> holder.bindItem(getItem(position))
            is EntryPointViewHolder -> holder.bindEntryPoint()
        }
    }

    /**
     * Type 1 inflates the entry-point layout and any other value falls back to the room card; both
     * inflate with attachToRoot false so RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                EntryPointViewHolder(
                        ItemRoomBrowserEntryPointBinding
                                .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                SeeAllViewHolder(
                        ItemSeeAllBinding
                                .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

    }


    /**
     * Status listening runs only while a room card is attached to the window; the entry-point
     * holder is ignored here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        Logger.log("Group watch browser onViewAttachedToWindow  ${holder.bindingAdapterPosition}")
        if(holder is SeeAllViewHolder){
            holder.startListenEventStatus()
            lifeCycleListenerRegister.onHolderAttached(holder)
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Undoes onViewAttachedToWindow in reverse order: the holder leaves the register before its
     * listening stops.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        Logger.log("Group watch browser onViewDetachedFromWindow  ${holder.bindingAdapterPosition}")
        if(holder is SeeAllViewHolder){
            lifeCycleListenerRegister.onHolderDetached(holder)
            holder.stopListenEventStatus()
        }
        super.onViewDetachedFromWindow(holder)
    }

    inner class EntryPointViewHolder(private val binding: ItemRoomBrowserEntryPointBinding):
            RecyclerView.ViewHolder(binding.root) {
        /**
         * After throttling to the first click per 500 ms, each click asks
         * onSeeAllItemClickListener to refresh.
         */
        fun bindEntryPoint() {
                ViewClickObservable
                        .clicks(binding.root)
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe { onSeeAllItemClickListener.onRefresh() }
        }
    }

    inner class SeeAllViewHolder(binding: ItemSeeAllBinding) :
            BaseRoomViewHolder<ItemSeeAllBinding>(binding, scope, refreshInterval) {
        /**
         * roomInfo and context are set before the null check, so a null item still clears roomInfo
         * while the views keep whatever they showed before.
         */
        fun bindItem(item: Room2?) {
            roomInfo = item
            context = binding.root.context
            if (item == null || context == null) return
            binding.roomName.text = item.name
            binding.roomHostName.text = item.metadata.host.displayName
            updateStatusBadge(item.metadata.nowPlaying?.percentPlayed ?: 0L > 0, item.metadata.nowPlaying?.isComplete ?: true)
            // Despite its name, isMovie here is true when item.isMovie is false or null; only then
            // are the season and episode label and its dot shown, otherwise the label is blanked
            // and both views are hidden.
            val isMovie = item.isMovie != true
            binding.textContentType.text = if (isMovie)
                item.seasonEpisodeLabel(context!!, R.string.label_season_episode_info) else ""
            binding.textContentType.setVisible(isMovie)
            binding.textDot.setVisible(isMovie)
            // This also sets roomHostName again, to the same host display name written above.
            bindThumbnailAndTitle(context!!, item.metadata.host)
            binding.textParticipantsDesc.text = "${item.metadata.participantsCount}"

            // percentPlayed goes straight into the bar; a missing nowPlaying gives 0.
            binding.progressBar.progress = (item.metadata.nowPlaying?.percentPlayed ?: 0L).toInt()
            // The click emits the item captured in this bind, so onRoomClicked receives this row's
            // room; clicks within 500 ms of an accepted one are dropped.
            ViewClickObservable
                    .clicks(binding.root)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { clickListener.onRoomClicked(item) }
        }

        /**
         * The avatar loads avatarBackgroundUrl at 70% opacity and shows the host's first
         * display-name letter, uppercased in the default locale, also at 70%; an empty name gives
         * an empty letter.
         */
        private fun bindThumbnailAndTitle(context: Context, participant: Participant) {
            binding.roomHostName.text = participant.displayName
            binding.imgAvatar.loadCircularImage(model = participant.avatarBackgroundUrl,
                stroke = 0f)
            binding.imgAvatar.alpha = 0.7f
            binding.txtAvatar.text = participant.displayName.take(1).uppercase(Locale.getDefault())
            binding.txtAvatar.alpha = 0.7f
        }

        /**
         * Called with fresh room metadata while the holder listens; only the badge and participant
         * count change here, not the name, host, content label or progress bar.
         */
        override fun onSnapshotChanged(roomMetaData: RoomMetaData) {
            updateStatusBadge(roomMetaData.nowPlaying?.percentPlayed ?: 0L > 0,  roomMetaData.nowPlaying?.isComplete ?: true)
            binding.textParticipantsDesc.text = "${roomMetaData.participantsCount}"
        }

        /**
         * Ended wins over playing: a completed watch shows the ended badge even if percentPlayed
         * is above zero. Callers pass true for isWatchCompleted when nowPlaying is missing, so
         * such a room shows as ended. Without a context the badge is left untouched.
         */
        private fun updateStatusBadge(isPlaying: Boolean, isWatchCompleted: Boolean) {
            val cxt = context ?: return
            binding.textStatus.apply {
                if(isWatchCompleted) {
                    text = cxt.getString(R.string.group_watch_ended)
                    background = ContextCompat.getDrawable(cxt, R.drawable.badge_left_ended)
                    setTextColor(ContextCompat.getColor(cxt, com.brightcove.player.R.color.white))
                } else if (isPlaying) {
                    // The playing text is prefixed with a bullet character.
                    text = "•" + cxt.getString(R.string.group_watch_playing)
                    background = ContextCompat.getDrawable(cxt, R.drawable.badge_left_blue_bg)
                    setTextColor(ContextCompat.getColor(cxt, com.brightcove.player.R.color.white))
                } else {
                    // the badge view's own context
                    text = context?.getString(R.string.group_watch_not_started)
                    background = ContextCompat.getDrawable(cxt, R.drawable.badge_left_white_bg)
                    setTextColor(ContextCompat.getColor(cxt, R.color.black))
                }
            }
        }

        override fun onResumed() {
            stopListenEventStatus()
        }

        override fun onReset() {
            startListenEventStatus()
        }
    }


    companion object {
        /**
         * Rows are matched by room id; a matched row is rebound only when its name or metadata
         * differ, so changes to other Room2 fields alone do not redraw it.
         */
        private object ItemDiffCallback : DiffUtil.ItemCallback<Room2>() {
            override fun areItemsTheSame(oldItem: Room2, newItem: Room2): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Room2, newItem: Room2): Boolean =
                    oldItem.id == newItem.id
                            && oldItem.name == newItem.name
                            && oldItem.metadata == newItem.metadata

        }
    }

}
