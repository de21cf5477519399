/*
 * Shows the rooms of one GroupedRoom as a RecyclerView row of room cards, followed by one trailing
 * card for starting a room. Positions below rooms.size map to RoomViewHolder and the position
 * equal to rooms.size maps to CreateRoomViewHolder, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on that split. When a room holder is attached to the window, it
 * starts listening for status and is handed to the LifeCycleListenerRegister, and detaching
 * reverses both steps. Snapshot updates from the base holder restyle the status badge and the
 * participant count. Both holders switch between two looks on SlowFrameFlags.totalSlow, and taps
 * are throttled before they reach the BrowserClickListener.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemGroupedRoomBrowserCreateRoomBinding
import com.telvilia.mobile.video.databinding.ItemGroupedRoomBrowserRoomBinding
import app.flags.SlowFrameFlags
import garnerel.browser.BaseRoomViewHolder
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.room.GroupedRoom
import app.room.Participant
import app.room.Room2
import app.room.RoomMetaData
import app.room.isComplete
import app.room.isMovie
import app.room.seasonEpisodeLabel
import app.room.toPlayerItem
import app.util.getDimenPixelSize
import app.util.getDimensionPixelSizeCompat
import app.util.loadCircularImage
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.setVisible

import com.jakewharton.rxbinding.view.RxView
/**
 * The adapter itself does not use scope or refreshInterval; it passes both to each
 * RoomViewHolder's base class.
 */
class GarneRelBrowserAdapter(
    private val lifeCycleListenerRegister: LifeCycleListenerRegister,
    private val groupedRoom: GroupedRoom,
    private val clickListener: BrowserClickListener,
    private val scope: CoroutineScope,
    private val refreshInterval: Long?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from groupedRoom.data when the adapter is built; positions 0 until rooms.size
     * index into it.
     */
    private var rooms = groupedRoom.data


    /**
     * Dispatches on the holder's class rather than the view type; a holder of any other class is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RoomViewHolder -> holder.bindRoom(rooms[position])

            is CreateRoomViewHolder -> holder.bindCreateButton()
        }
    }

    /**
     * Any view type other than HOLDER_TYPE_CREATE yields a room card, so HOLDER_TYPE_ROOM is
     * effectively the default branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOLDER_TYPE_CREATE -> {
                CreateRoomViewHolder(
                    ItemGroupedRoomBrowserCreateRoomBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            else -> {
                RoomViewHolder(
                    ItemGroupedRoomBrowserRoomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    scope,
                    refreshInterval
                )
            }
        }
    }

    /**
     * Status listening starts before the holder is registered, and onViewDetachedFromWindow undoes
     * these steps in reverse order; create cards take part in neither.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The logged position can be RecyclerView.NO_POSITION when the holder is not tied to an
        // adapter position.
        Logger.debug("Group watch browser horizontal onViewAttachedToWindow  ${holder.bindingAdapterPosition}")

        if (holder is RoomViewHolder) {
            holder.startListenEventStatus()
            lifeCycleListenerRegister.onHolderAttached(holder)
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Unregisters first, then stops the status listener, mirroring the attach order.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        Logger.debug("Group watch browser horizontal onViewDetachedFromWindow  ${holder.bindingAdapterPosition}")

        if (holder is RoomViewHolder) {
            lifeCycleListenerRegister.onHolderDetached(holder)
            holder.stopListenEventStatus()
        }
        super.onViewDetachedFromWindow(holder)
    }

    // One extra item at the end for the "create room" card
    override fun getItemCount(): Int {
        return rooms.size + 1
    }

    /**
     * Example: with 3 rooms, positions 0 to 2 are HOLDER_TYPE_ROOM and position 3 is
     * HOLDER_TYPE_CREATE; with no rooms, position 0 is the create card alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if(rooms.size == position){
            HOLDER_TYPE_CREATE
        }else {
            HOLDER_TYPE_ROOM
        }
    }

    /**
     * Inner so its clicks can reach the adapter's clickListener; roomInfo and context, which it
     * writes, are members of BaseRoomViewHolder, since they are not declared here.
     */
    inner class RoomViewHolder(
        binding: ItemGroupedRoomBrowserRoomBinding,
        scope: CoroutineScope,
        refreshInterval: Long?
    ) : BaseRoomViewHolder<ItemGroupedRoomBrowserRoomBinding>(binding, scope, refreshInterval) {

        /**
         * Overrides the base holder's hook for fresh metadata and redraws only the status badge
         * and participant count, leaving the name, thumbnail and progress bar as they were last
         * bound.
         */
        override fun onSnapshotChanged(roomMetaData: RoomMetaData) {
            applyStatusStyle(
                roomMetaData.nowPlaying.percentPlayed > 0,
                roomMetaData.nowPlaying.isComplete
            )
            binding.textParticipantsDesc.text = roomMetaData.participantsCount.toString()
        }

        /**
         * Sets roomInfo even when room is null, then stores context before styling, because
         * applyStatusStyle does nothing while context is null.
         */
        fun bindRoom(room: Room2?) {
            roomInfo = room
            this.context = binding.root.context
            val context = this.context ?: return
            // With a null room, binding stops after roomInfo and context are set, and no view is
            // updated.
            room ?: return
            binding.roomName.text = room.name
            binding.roomHostName.text = room.metadata.host.displayName
            // A room counts as playing once percentPlayed is above 0; isComplete decides ended,
            // which applyStatusStyle checks first.
            applyStatusStyle(room.metadata.nowPlaying.percentPlayed > 0
                , room.metadata.nowPlaying.isComplete)

            // Null and false both count as an episode, so only an explicit true hides the season
            // and episode label and its dot.
            val isEpisode = room.isMovie != true
            binding.textContentType.text = if (isEpisode) {
                room.seasonEpisodeLabel(context, R.string.label_season_episode_info)
            } else {
                ""
            }
            binding.textContentType.setVisible(isEpisode)
            binding.textDot.setVisible(isEpisode)

            bindThumbnail(context, room.metadata.host)
            binding.textParticipantsDesc.text = room.metadata.participantsCount.toString()
            // If percentPlayed is fractional, toInt drops the fraction; for example, 42.9 becomes
            // 42.
            binding.progressBar.progress = room.metadata.nowPlaying.percentPlayed.toInt()
            // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick
            // double tap reports the room once.
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    clickListener.onRoomClicked(room)
                }
        }

        /**
         * Styles the card, status badge, participant badge and progress strip from the flag and
         * the two states. Ended wins over playing: when isEnded is true, the ended badge shows
         * whatever isPlaying is.
         */
        private fun applyStatusStyle(isPlaying: Boolean, isEnded: Boolean) {
            context?.let { context ->
                val isRevampGarneRelStyleEnabled = SlowFrameFlags.totalSlow == true

                // The flag is read on every call, so a rebind or snapshot picks up a change; a
                // null flag counts as off.
                binding.roomCard.setCardBackgroundColor(
                    if (isRevampGarneRelStyleEnabled) {
                        ContextCompat.getColor(context, R.color.revamp_cdp_group_watch_button_background)
                    } else {
                        ContextCompat.getColor(context, R.color.gray_1c1c1c)
                    }
                )

                binding.roomCard.radius = if (isRevampGarneRelStyleEnabled) {
                    context.getDimensionPixelSizeCompat(R.dimen.revamp_card_corner_radius).toFloat()
                } else {
                    context.getDimensionPixelSizeCompat(R.dimen.default_card_corner_radius).toFloat()
                }

                // Inside apply, this.context is the TextView's own context, while plain context is
                // the one captured by let; both are used below.
                binding.textStatus.apply {
                    if (isEnded) {
                        text = context.getString(R.string.group_watch_ended)
                        background = if (isRevampGarneRelStyleEnabled) {
                            ContextCompat.getDrawable(this.context, R.drawable.badge_revamp_left_grey_bg)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.badge_left_ended)
                        }
                        setTextColor(
                            if (isRevampGarneRelStyleEnabled) {
                                ContextCompat.getColor(
                                            this.context,
                                            R.color.overlay_light_35
                                        )
                            } else {
                                ContextCompat.getColor(
                                    this.context,
                                    com.brightcove.player.R.color.white
                                )
                            }
                        )
                    } else {
                        // Example: percentPlayed 0 and not complete gives the not-started badge,
                        // while percentPlayed 5 and not complete gives the playing badge.
                        if (isPlaying) {
                            // The bullet is prefixed in code rather than held in the string
                            // resource.
                            text = "\u2022 " + context.getString(R.string.group_watch_playing)
                            background = if (isRevampGarneRelStyleEnabled) {
                                ContextCompat.getDrawable(
                                            this.context,
                                            R.drawable.badge_revamp_left_blue_bg
                                        )
                            } else {
                                ContextCompat.getDrawable(
                                    this.context,
                                    R.drawable.badge_left_blue_bg
                                )
                            }
                            setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
                        } else {
                            // This branch ignores the flag, so the not-started badge looks the
                            // same in both styles.
                            text = this.context?.getString(R.string.group_watch_not_started)
                            background = ContextCompat.getDrawable(context, R.drawable.badge_left_white_bg)
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                    }
                }

                binding.textParticipantsDesc.background = if (isRevampGarneRelStyleEnabled) {
                    ContextCompat.getDrawable(context, R.drawable.badge_revamp_right_black_bg)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.badge_right_black_bg)
                }
                // Sets the strip's height to a half or full spacing step; the cast requires
                // progressContainer's layout params to be ConstraintLayout params.
                binding.progressContainer.run {
                    val margin = if (isRevampGarneRelStyleEnabled) {
                        binding.root.getDimenPixelSize(R.dimen.spacing_half_xs)
                    } else {
                        binding.root.getDimenPixelSize(R.dimen.spacing_xs)
                    }
                    layoutParams =
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = margin
                        }
                }

                binding.progressBar.setIndicatorColor(
                    ContextCompat.getColor(
                        context,
                        if (isRevampGarneRelStyleEnabled) R.color.light_blue_650 else R.color.primary
                    )
                )

            }
        }

        /**
         * Shows the host's name, avatar image and first letter, with the image and the letter each
         * dimmed to 70% opacity.
         */
        private fun bindThumbnail(context: Context, participant: Participant) {
            binding.roomHostName.text = participant.displayName
            binding.imgAvatar.apply {
                loadCircularImage(
                    model = participant.avatarBackgroundUrl,
                    stroke = 0f,
                    strokeColor = Color.WHITE
                )
                alpha = 0.7f
            }
            // An empty displayName shows no initial. Uppercasing uses the device locale, so "i"
            // becomes "İ" under Turkish.
            binding.txtAvatar.text = participant.displayName.take(1)
                .uppercase(Locale.getDefault())
            binding.txtAvatar.alpha = 0.7f
        }
    }

    /**
     * Inner so it can read groupedRoom and clickListener from the adapter.
     */
    inner class CreateRoomViewHolder(
        private val binding: ItemGroupedRoomBrowserCreateRoomBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses the same flag-driven corner radius as the room cards, then wires throttled taps.
         */
        fun bindCreateButton() {
            val roundCornerValue = if (SlowFrameFlags.totalSlow == true) {
                binding.root.context.getDimensionPixelSizeCompat(R.dimen.revamp_card_corner_radius)
            } else {
                binding.root.context.getDimensionPixelSizeCompat(R.dimen.default_card_corner_radius)
            }

            binding.createRoomCard.radius = roundCornerValue.toFloat()

            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Taps go to navigate with the group's title converted by toPlayerItem, rather
                    // than to onCreateRoomClicked.
                    clickListener.navigate(groupedRoom.title.toPlayerItem())
                }
        }
    }

    /**
     * View types returned by getItemViewType; onCreateViewHolder tests only for
     * HOLDER_TYPE_CREATE, and any other value becomes a room holder.
     */
    companion object {
        private const val HOLDER_TYPE_ROOM = 0
        private const val HOLDER_TYPE_CREATE = 1
    }

}
