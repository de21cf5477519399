/*
 * Shows a paged list of rooms in a RecyclerView, with one extra banner row at the end that opens
 * room creation. RoomViewHolder fills each room row from the room's metadata: poster, names,
 * status badge, season label, host avatar, participant count and progress. It later refreshes the
 * badge and count through onSnapshotChanged. The attach and detach hooks start and stop each room
 * holder's status listening and register or unregister it with the lifecycle register, so
 * listening follows what is on screen. Both row types turn clicks, throttled to one per 500 ms,
 * into calls on the click listener.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemRoomBrowserBannerBinding
import com.telvilia.mobile.video.databinding.ItemRoomBrowserBinding
import com.jakewharton.rxbinding.view.RxView
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.room.Participant
import app.room.Room2
import app.room.RoomMetaData
import app.room.isComplete
import app.room.isMovie
import app.room.seasonEpisodeLabel
import app.util.orIfEmpty
import app.util.loadCircularImage
import app.util.loadImageWithTransition
import garnerel.browser.BaseRoomViewHolder
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.setVisible

internal class RoomBrowserAdapter2(
    private val lifeCycleListenerRegister: LifeCycleListenerRegister,
    private val clickListener: BrowserClickListener,
    private val scope: CoroutineScope,
    private val refreshInterval: Long?
) :
    PagedListAdapter<Room2, RecyclerView.ViewHolder>(diffCallback) {

    // One extra item for the create-room banner at the end of the list.
    override fun getItemCount(): Int = currentList?.size?.plus(1) ?: 0

    /**
     * The banner sits at index currentList.size, one past the last room; for example, with 5
     * rooms, positions 0 to 4 are ROOM and 5 is BANNER. A null list never matches here, but
     * getItemCount is then 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == currentList?.size) BANNER else ROOM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RoomViewHolder) {
            // getItem can return null for a placeholder; bindItem then stores only the null room
            // and the context and leaves the views as they were.
            holder.bindItem(getItem(position))
        } else if (holder is RoomBannerViewHolder) {
            holder.setupCreateRoomClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BANNER) {
            RoomBannerViewHolder(
                ItemRoomBrowserBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        } else RoomViewHolder(
            ItemRoomBrowserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        Logger.log("Group watch browser onViewAttachedToWindow  " + holder.bindingAdapterPosition)
        if (holder is RoomViewHolder) {
            // Listening starts before the holder is registered with the lifecycle register; detach
            // undoes these two steps in reverse order.
            holder.startListenEventStatus()
            lifeCycleListenerRegister.onHolderAttached(holder)
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        Logger.log("Group watch browser onViewDetachedFromWindow  " + holder.bindingAdapterPosition)
        if (holder is RoomViewHolder) {
            lifeCycleListenerRegister.onHolderDetached(holder)
            holder.stopListenEventStatus()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Holder for the trailing banner row; its button calls navigate with null, where a room row
     * passes a room to onRoomClicked.
     */
    inner class RoomBannerViewHolder(private val binding: ItemRoomBrowserBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setupCreateRoomClick() {
            // throttleFirst passes the first click and drops any others within the next 500 ms, so
            // a double tap navigates once.
            RxView.clicks(binding.createRoomButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { clickListener.navigate(null) }
        }

    }

    /**
     * Room row holder built on BaseRoomViewHolder with the adapter's scope and refresh interval;
     * it overrides the snapshot, resume and reset hooks.
     */
    inner class RoomViewHolder(binding: ItemRoomBrowserBinding) :
            BaseRoomViewHolder<ItemRoomBrowserBinding>(binding, scope, refreshInterval) {

        /**
         * Shows the host's name, the avatar background image and the first letter of the name in
         * upper case, with both dimmed to 70% opacity; an empty name gives an empty initial.
         */
        private fun bindHeader(context: Context, participant: Participant) {

            binding.roomHostNameView.text = participant.displayName
            binding.avatarImageView.apply {
                loadCircularImage(participant.avatarBackgroundUrl, 0f, -1)
                alpha = 0.7f
            }
            binding.avatarTextView.apply {
                text = participant.displayName.take(1).uppercase(Locale.getDefault())
                alpha = 0.7f
            }
        }

        /**
         * Picks one of three badge styles, and ended takes priority over playing: isPlaying true
         * with isEnded true shows the ended badge. It returns without change while the holder's
         * context is still null, which it is until bindItem sets it.
         */
        private fun updateBadge(isPlaying: Boolean, isEnded: Boolean) {
            val context = context ?: return
            binding.statusView.apply {
                when {
                    isEnded -> {
                        text = context.getString(R.string.group_watch_ended)
                        background = ContextCompat.getDrawable(context, R.drawable.badge_left_ended)
                        setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                    }
                    isPlaying -> {
                        // The playing label gets a bullet prefix, unlike the other two labels.
                        text = "\u2022${context.getString(R.string.group_watch_playing)}"
                        background = ContextCompat.getDrawable(context, R.drawable.badge_left_blue_bg)
                        setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                    }
                    else -> {
                        text = this.context?.getString(R.string.group_watch_not_started)
                        background = ContextCompat.getDrawable(context, R.drawable.badge_left_white_bg)
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                    }
                }
            }
        }

        override fun onSnapshotChanged(roomMetaData: RoomMetaData) {
            // Playing means percentPlayed is above zero. Ended defaults to true when nothing is
            // playing, so a room with no nowPlaying shows the ended badge.
            updateBadge((roomMetaData.nowPlaying?.percentPlayed ?: 0L) > 0L, roomMetaData.nowPlaying?.isComplete ?: true)

            binding.participantsDescView.text = roomMetaData.participantsCount.toString()
        }

        override fun onResumed() {
            // A resumed holder stops listening for status, and a reset one starts again.
            stopListenEventStatus()
        }

        override fun onReset() {
            startListenEventStatus()
        }

        internal fun bindItem(room: Room2?) {
            // The room and context are stored before anything else, because updateBadge reads the
            // context field; with a null room only these two fields change.
            roomInfo = room
            context = binding.root.context
            // Poster width in pixels, with the fractional part of the dimension truncated.
            val width = binding.root.context.resources.getDimension(R.dimen.room_image_width).toInt()
            val context = this.context
            if (room != null && context != null) {
                // Tries the item's background first, then its story art, hero large-screen, poster
                // and hero URLs. An empty play queue gives an empty string.
                val imageUrl = room.metadata
                        .plaQueue.firstOrNull()
                        ?.let { content ->
                            content.backgroundUrl
                                    .orIfEmpty(content.storyArtUrl)
                                    .orIfEmpty(content.heroLargeScreenUrl)
                                    .orIfEmpty(content.posterUrl)
                                    .orIfEmpty(content.heroUrl)
                        }
                        ?: ""

                binding.posterImageView.loadImageWithTransition(
                        binding.root.context,
                        imageUrl,
                        width
                )
                binding.roomNameView.text = room.name
                binding.roomHostNameView.text = room.metadata.host.displayName

                updateBadge((room.metadata.nowPlaying?.percentPlayed ?: 0L) > 0L, room.metadata.nowPlaying?.isComplete ?: true)

                // isMovie may be null, and only an explicit true hides the season/episode label
                // and its dot, so rooms of unknown type still show them.
                val showContent = room.isMovie != true
                binding.contentTypeView.text = if (showContent) room.seasonEpisodeLabel(context, R.string.label_season_episode_info) else ""
                binding.contentTypeView.setVisible(showContent)
                binding.dotView.setVisible(showContent)

                bindHeader(context, room.metadata.host)

                binding.participantsDescView.text = room.metadata.participantsCount.toString()
                // Uses the Long percentPlayed directly as the bar's progress, or 0 when nothing is
                // playing.
                binding.progressBar.progress = (room.metadata.nowPlaying?.percentPlayed ?: 0L).toInt()

                // A click passes the room captured at bind time to the listener, throttled to one
                // per 500 ms.
                RxView.clicks(binding.root)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe { clickListener.onRoomClicked(room) }
            }
        }

    }

    companion object {
        internal const val ROOM = 0
        internal const val BANNER = 1
        /**
         * Rows match by id, and their contents count as unchanged only when name and metadata are
         * also equal, so a metadata change rebinds the row in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Room2>() {
            override fun areItemsTheSame(oldItem: Room2, newItem: Room2): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Room2, newItem: Room2): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.metadata == newItem.metadata
            }
        }
    }

}
