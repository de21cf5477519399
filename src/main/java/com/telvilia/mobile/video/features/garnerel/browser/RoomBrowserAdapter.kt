/*
 * Pages a list of grouped rooms into a RecyclerView, one row per title plus one trailing banner
 * row. Each title row gets its own nested GarneRelBrowserAdapter for that title's rooms. The
 * lifecycle register, click listener, scope and refresh interval given to this adapter are passed
 * down to it. The row also fills in artwork, title, room count, genre, running time or season
 * count, rating and, when enabled, age rating. Every click goes through clickListener, throttled
 * to one per 500 ms: the participants text creates a room, the create-room text navigates with the
 * title's player item, and the banner button navigates with null.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.TimeTextFormatter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.ItemGroupedRoomBrowserBinding
import com.telvilia.mobile.video.databinding.ItemRoomBrowserBannerBinding
import com.jakewharton.rxbinding.view.RxView
import kotlinx.coroutines.CoroutineScope
import app.room.GroupedRoom
import app.room.RoomContent
import app.room.toPlayerItem
import app.util.orIfEmpty
import app.util.loadImageWithTransition
import app.util.show
import java.util.concurrent.TimeUnit
import app.util.hide

class RoomBrowserAdapter(
    private val lifeCycleListenerRegister: LifeCycleListenerRegister,
    private val clickListener: BrowserClickListener,
    private val scope: CoroutineScope,
    private val refreshInterval: Long?,
    private val garneRelAgeVerificationEnabled: Boolean,
) : PagedListAdapter<GroupedRoom, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by title id alone. They count as unchanged while id, title text and
         * room count are equal, so a change to images, genres or rating by itself does not rebind
         * a row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GroupedRoom>() {
            override fun areContentsTheSame(oldItem: GroupedRoom, newItem: GroupedRoom): Boolean {
                return oldItem.title.id == newItem.title.id
                        && oldItem.title.title == newItem.title.title
                        && oldItem.roomCount == newItem.roomCount
            }

            override fun areItemsTheSame(oldItem: GroupedRoom, newItem: GroupedRoom): Boolean {
                return oldItem.title.id == newItem.title.id
            }
        }
    }

    // One extra row for the banner after the last room
    override fun getItemCount(): Int = currentList?.let { it.size + 1 } ?: 0

    /**
     * Only the position equal to the list size gets type 1. With 3 rooms, positions 0 to 2 are
     * type 0 and position 3, the banner, is type 1. With no list, getItemCount is 0, so nothing is
     * asked for.
     */
    override fun getItemViewType(position: Int): Int {
        val list = currentList
        return when (position) {
            list?.size -> 1
            else -> 0
        }
    }

    /**
     * View type 1 gets the banner layout and every other type gets a grouped-room row, matching
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                BannerViewHolder(
                    ItemRoomBrowserBannerBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            else -> {
                GroupedRoomViewHolder(
                    ItemGroupedRoomBrowserBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * getItem may return null for a paged placeholder; bind then does nothing for that row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupedRoomViewHolder -> holder.bind(getItem(position))
            is BannerViewHolder -> holder.bind()
        }
    }


    inner class GroupedRoomViewHolder(
        val binding: ItemGroupedRoomBrowserBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Tries each artwork URL in turn through orIfEmpty: large-screen hero, hero, poster,
         * background, then story art. If heroLargeScreenUrl is empty but heroUrl is set, heroUrl
         * is loaded at the big-image width with the gradient drawable.
         */
        private fun bindBigImage(context: Context, room: GroupedRoom) {
            val width = context.resources.getDimension(R.dimen.group_watch_big_image_width).toInt()
            val title = room.title
            val url = title.heroLargeScreenUrl.orIfEmpty(title.heroUrl)
                .orIfEmpty(title.posterUrl)
                .orIfEmpty(title.backgroundUrl)
                .orIfEmpty(title.storyArtUrl)
            binding.bigImage.loadImageWithTransition(
                context,
                url,
                width,
                R.drawable.bg_gradient_black_linear,
            )
        }

        fun bind(room: GroupedRoom?) {
            room?.let {
                val context = binding.root.context
                binding.listRoom.apply {
                    // A new inner adapter is created on every bind, so a recycled row always shows
                    // the rooms of the title now bound.
                    adapter = GarneRelBrowserAdapter(
                        lifeCycleListenerRegister = lifeCycleListenerRegister,
                        groupedRoom = room,
                        clickListener = clickListener,
                        scope = scope,
                        refreshInterval = refreshInterval
                    )

                    // Bind runs again each time a view is recycled, so the decorations are added
                    // only once; without this check the spacing would stack on every rebind.
                    if (itemDecorationCount == 0) {
                        val leftSide = SpacingItemDecoration(
                            context = context,
                            itemOffsetId = R.dimen.spacing_tiny,
                            offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
                        )
                        addItemDecoration(leftSide)

                        val rightSide = SpacingItemDecoration(
                            context = context,
                            itemOffsetId = R.dimen.spacing_tiny,
                            offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_END
                        )
                        addItemDecoration(rightSide)
                    }
                }

                bindBigImage(context, room)

                val titleTreatmentUrl = room.title.titleTreatmentUrl

                // A title treatment image replaces the plain title text when its URL is non-empty;
                // otherwise the text is shown and the image hidden.
                if (titleTreatmentUrl.isNullOrEmpty().not()) {
                    val maxImageWidth = context.resources.getDimension(R.dimen.room_title_treatment_image_max_width).toInt()
                    binding.image.show()
                    binding.title.hide()
                    binding.image.loadImageWithTransition(
                        context,
                        titleTreatmentUrl,
                        maxImageWidth,
                    )
                } else {
                    binding.image.hide()
                    binding.title.show()
                    binding.title.text = room.title.title
                }

                // The plural form is chosen by roomCount, and the "%@" placeholder is then
                // replaced by hand. For example, roomCount 3 turns "%@" into "3".
                binding.textParticipants.text = context.resources.getQuantityString(
                    R.plurals.group_watch_button_to_title_browse_short,
                    room.roomCount
                ).replace("%@", room.roomCount.toString())

                // throttleFirst lets the first click through and drops others within 500 ms, so a
                // double tap fires once.
                RxView.clicks(binding.textParticipants)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { clickListener.onCreateRoomClicked(room) }

                // Only the first genre is shown; its dot separator is hidden along with it when
                // absent.
                val genre = room.title.genres.firstOrNull()

                if (genre.isNullOrEmpty()) {
                    binding.textGenreType.hide()
                    binding.textDot1.hide()
                } else {
                    binding.textDot1.show()
                    binding.textGenreType.show()
                    binding.textGenreType.text = genre
                }

                if (room.title.type == "MOVIE") {
                    // runningTime is multiplied by 1000 before formatting, so 5400 becomes
                    // 5400000. A null runningTime or empty result hides the text and its dot.
                    val runningTime = room.title.runningTime?.let {
                        TimeTextFormatter.formatDuration(context, it * 1000L)
                    }
                    if (runningTime.isNullOrEmpty()) {
                        binding.textRunningTime.hide()
                        binding.textDot2.hide()
                    } else {
                        binding.textRunningTime.show()
                        binding.textDot2.show()
                    }
                    binding.textRunningTime.text = runningTime
                } else {
                    // Season number of the first room's content, else its season count, else 1
                    val seasonsCount = room.data.firstOrNull()?.let { roomItem ->
                        (roomItem.metadata.plaQueue[0] as RoomContent).season?.toInt() ?: (roomItem.metadata.plaQueue[0] as RoomContent).seasonList?.size ?: 1
                    } ?: 1
                    // seasonsCount both selects the plural form and fills its number, so 2 yields
                    // the plural wording with 2.
                    binding.textRunningTime.text = context.resources.getQuantityString(
                        R.plurals.season,
                        seasonsCount,
                        seasonsCount,
                    )

                    binding.textRunningTime.show()
                    binding.textDot2.show()
                }

                // With no average rating, the rating view hides its rating.
                binding.ratingSummaryMini.rating = room.title.averageUserRating?.toFloat()

                RxView.clicks(binding.textCreateRoom)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Navigates with a player item built from this row's title.
                        clickListener.navigate(room.title.toPlayerItem())
                    }

                // With the flag off, the age rating views are left as the layout or a previous
                // bind set them. With it on, the localized rating is preferred and ageRating is
                // the fallback; an empty result hides the view and its dot.
                if (garneRelAgeVerificationEnabled) {
                    val ageRating = room.title.ageRatingLocalized.orIfEmpty(room.title.ageRating)
                    if (ageRating.isEmpty()) {
                        binding.ageRatingView.hide()
                        binding.textDot3.hide()
                    } else {
                        binding.ageRatingView.text = ageRating
                        binding.ageRatingView.show()
                        binding.textDot3.show()
                    }
                }
            }
        }
    }

    inner class BannerViewHolder(private val binding: ItemRoomBrowserBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            RxView.clicks(binding.createRoomButton)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe {
                    // The banner navigates with null rather than a specific title.
                    clickListener.navigate(null)
            }
        }
    }
}
