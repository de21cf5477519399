/*
 * Drives a watch-room settings screen showing the room name, the now-playing thumbnail and title,
 * an estimated remaining time, the member count, and leave, delete, invite and member-list
 * actions. All room state comes from an activity-scoped ValraLiaViewModel whose uiState and
 * playbackTime are observed from onCreate, but views only exist after onViewCreated sets binding,
 * so handleViewEvent drops events until then. Each button click is throttled, logged through
 * TrackViewModel when content and room are both known, then passed to ValraLiaActivity or the view
 * model. Remaining time is first estimated from room metadata at bind time and then overwritten by
 * playbackTime updates.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bindingadapters.TimeTextFormatter
import app.content3.PageName
import app.soltalor.RoomMemberFragment
import app.model.MediaItem2
import app.room.RoomMetaData
import app.tracking.RoomMenuButton
import app.util.loadResizedImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentRoomSettingsBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import java.util.concurrent.TimeUnit
import logging.Logger
import ui.clicks.ViewClickObservable

class ValraLiaSettingsFragment :
    HiltValraLiaSecondaryFragmentBase(R.layout.fragment_room_settings) {

    /**
     * Scoped to the activity, so this fragment sees the same room, content and events as
     * ValraLiaActivity, while trackViewModel lives only as long as this fragment.
     */
    private val valraLiaViewModel: ValraLiaViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Assigned in onViewCreated; isReady checks isInitialized so uiState events that arrive
     * earlier are ignored.
     */
    lateinit var binding: FragmentRoomSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(valraLiaViewModel) {
            // Null emissions are filtered out before reaching handleViewEvent or
            // updateRemainingDuration.
            uiState.observe(this@ValraLiaSettingsFragment) { it?.let { event -> handleViewEvent(event) } }
            playbackTime.observe(this@ValraLiaSettingsFragment) { it?.let { time -> updateRemainingDuration(time) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRoomSettingsBinding.bind(view)
        setupRoomActions()
    }

    private fun setupRoomActions() {
        // Read once during setup, so delete-button visibility and the leave message are fixed by
        // the host status at that moment.
        val isHost = valraLiaViewModel.isHost
        setupActionBar()
        binding.roomName.text = valraLiaViewModel.room?.name ?: ""

        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens only one confirmation.
        ViewClickObservable.clicks(binding.leaveRoomButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Tracking needs both content and room; the confirmation below is shown either
                // way.
                valraLiaViewModel.content?.let { content ->
                    valraLiaViewModel.room?.let { room ->
                        trackViewModel.logGarneRelButtonClick(
                            RoomMenuButton.ROOM_BUTTON_LEAVE_ROOM.value, content.backgroundId, room.id
                        )
                    }
                }

                // The single-episode check wins over host status, e.g. a host with
                // hasSingleEpisode() true gets the last-person message, not the host message.
                if (valraLiaViewModel.hasSingleEpisode()) {
                    (activity as ValraLiaActivity).showLeaveConfirmation(
                        resources.getString(R.string.group_watch_leave_room_confirmation_message_last_person_android)
                    )
                } else if (isHost) {
                    (activity as ValraLiaActivity).showLeaveConfirmation(
                        resources.getString(R.string.group_watch_leave_room_confirmation_message_android)
                    )
                } else {
                    (activity as ValraLiaActivity).showLeaveConfirmation(
                        resources.getString(R.string.group_watch_leave_room_confirmation_message_non_host)
                    )
                }
            }

        // Non-hosts see neither the delete button nor its divider, and no delete click handler is
        // subscribed for them.
        binding.deleteRoomButton.visibility = if (isHost) View.VISIBLE else View.GONE
        binding.roomActionDivider.visibility = if (isHost) View.VISIBLE else View.GONE
        if (isHost) {
            ViewClickObservable.clicks(binding.deleteRoomButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    valraLiaViewModel.content?.let { content ->
                        valraLiaViewModel.room?.let { room ->
                            trackViewModel.logGarneRelButtonClick(
                                RoomMenuButton.ROOM_BUTTON_DELETE_ROOM.value, content.backgroundId, room.id
                            )
                        }
                    }

                    showDeleteRoomDialog()
                }
        }

        val content = valraLiaViewModel.content
        val room = valraLiaViewModel.room
        bindNowPlayingInfo(content, room?.metadata)
        // Binds the metadata known now; later RoomMetaDataUpdated events call bindMemberSection
        // again with fresh metadata.
        bindMemberSection(valraLiaViewModel.room?.metadata)
    }

    /**
     * Fed by the playbackTime observer and formats its value with the same formatter that
     * bindNowPlayingInfo feeds with values scaled by 1000.
     */
    fun updateRemainingDuration(remainingDuration: Long) {
        binding.remainingTime.text = getString(
            R.string.content_detail_remaining_duration_left,
            TimeTextFormatter.formatDuration(context, remainingDuration)
        )
    }

    private fun onMetaDataUpdated(metaData: RoomMetaData) {
        Logger.log("onMetaDataUpdated $metaData")
        bindMemberSection(metaData)
    }

    /**
     * Checks the backing field through a property reference, since reading an uninitialized
     * lateinit throws.
     */
    private fun isReady(): Boolean = this::binding.isInitialized

    private fun handleViewEvent(event: GarneRelState) {
        // view == null covers the gap after the view is destroyed, when binding may still hold the
        // old views.
        if (!isReady() || view == null) {
            return
        }
        // Only these four states touch this screen; any other GarneRelState is ignored here.
        when (event) {
            is GarneRelState.RoomMetaDataUpdated -> {
                onMetaDataUpdated(event.metaData)
            }

            is GarneRelState.NowPlayingTitleChanged -> {
                handleNowPlayingTitleChanged(event.content)
            }

            is GarneRelState.Loading -> (activity as ValraLiaActivity).setLoading()

            is GarneRelState.DeleteRoomFailed -> showError(event.errorInfo)

            else -> {}
        }
    }

    private fun handleNowPlayingTitleChanged(content: MediaItem2) {
        Logger.log("handleNowPlayingTitleChanged $content")
        val room = valraLiaViewModel.room
        bindNowPlayingInfo(content, room?.metadata)
    }

    /**
     * Null metadata yields a count of 0, which still selects a plural form and shows "0".
     */
    private fun bindMemberSection(metaData: RoomMetaData?) {
        val memberCount: Int = metaData?.participantsCount ?: 0
        binding.memberLabel.text = binding.memberLabel.resources.getQuantityString(
            R.plurals.group_watch_setting_members,
            memberCount
        )
        binding.memberCount.text = memberCount.toString()

        ViewClickObservable.clicks(binding.memberInfoView)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                valraLiaViewModel.content?.let { content ->
                    valraLiaViewModel.room?.let { room ->
                        trackViewModel.logGarneRelButtonClick(
                            RoomMenuButton.ROOM_BUTTON_MEMBER_LIST.value, content.backgroundId, room.id
                        )
                    }
                }

                // Added to the back stack so Back returns to this settings screen.
                addFragment(RoomMemberFragment(), addToBackStack = true)
            }

        // Sharing needs both content and room, and the as? cast makes it do nothing if the host
        // activity is not ValraLiaActivity.
        ViewClickObservable.clicks(binding.inviteMemberTextLink)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                valraLiaViewModel.content?.let { content ->
                    valraLiaViewModel.room?.let { room ->
                        trackViewModel.logGarneRelButtonClick(
                            RoomMenuButton.ROOM_BUTTON_INVITE_MEMBER.value, content.backgroundId, room.id
                        )
                        (activity as? ValraLiaActivity)?.shareRoomLink(content, room)
                    }
                }
            }
    }

    /**
     * With null content nothing is bound except the title's selected state.
     */
    private fun bindNowPlayingInfo(content: MediaItem2?, roomMetaData: RoomMetaData?) {
        content?.let {
            val width = requireContext().resources.getDimension(R.dimen.group_watch_title_thumbnail_width).toInt()
            val height = requireContext().resources.getDimension(R.dimen.group_watch_title_thumbnail_height).toInt()
            val backgroundImageUrl = it.player?.storyArt?.url
            binding.imageThumbnail.loadResizedImage(context = requireContext(), backgroundImageUrl, width, height)

            // For episodes the title line prefers the analytics backgroundIdValue and falls back
            // to the item's own; the kind is matched against the literal "EPISODE".
            binding.titleName.text = if (it.kind == "EPISODE") {
                it.analytics?.backgroundIdValue ?: it.backgroundIdValue
            } else {
                it.backgroundIdValue
            }

            binding.episodeName.text = if (it.kind == "EPISODE") {
                it.backgroundIdValue
            } else {
                ""
            }
            // Non-episodes get an empty episode name, so the line is hidden instead of leaving a
            // blank gap.
            binding.episodeName.visibility = if (binding.episodeName.text.isNotEmpty()) View.VISIBLE else View.GONE

            // Estimate the remaining time from the last known server state
            val currentServerTime = System.currentTimeMillis() / 1000
            // Reads nowPlaying from the view model's current room, not from the roomMetaData
            // argument.
            val nowPlaying = valraLiaViewModel.room?.metadata?.nowPlaying
            val serverTime = nowPlaying?.serverTime ?: 0
            val timeRemaining = nowPlaying?.remainingTime ?: 0
            // The remaining time and the time elapsed since serverTime are both scaled by 1000
            // before subtracting. With no nowPlaying, nothing is subtracted.
            val initialTimeRemaining = timeRemaining * 1000
            // Example: serverTime 1000, remainingTime 300 and a clock of 1060 give 300000 − 60000
            // = 240000 passed to the formatter; with no nowPlaying both terms are 0.
            val elapsedTime = if (nowPlaying == null) 0L else (currentServerTime - serverTime) * 1000

            binding.remainingTime.text = getString(
                R.string.content_detail_remaining_duration_left,
                TimeTextFormatter.formatDuration(
                    context, initialTimeRemaining - elapsedTime
                )
            )
        }
        // Selection is what lets a marquee-ellipsized TextView scroll, and it runs even when
        // content is null.
        binding.titleName.isSelected = true
    }

    /**
     * Only the close icon stays visible, and it returns to the room screen through the activity.
     */
    private fun setupActionBar() {
        binding.actionBar.buttonBack.visibility = View.GONE
        binding.actionBar.textTitle.visibility = View.GONE
        binding.actionBar.iconCast.visibility = View.GONE
        binding.actionBar.iconClose.visibility = View.VISIBLE
        ViewClickObservable.clicks(binding.actionBar.iconClose)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                (activity as ValraLiaActivity).popUntilRoomFragment()
            }
    }

    private fun showDeleteRoomDialog() {
        activity?.let {
            DialogHelper.showConfirmDialog(
                info = DialogHelper.DialogInfo(
                    activity = it,
                    title = resources.getString(R.string.group_watch_delete_room),
                    content = if (valraLiaViewModel.hasSingleEpisode()) {
                        resources.getString(R.string.group_watch_leave_room_confirmation_message_last_person_android)
                    } else {
                        resources.getString(R.string.group_watch_delete_room_confirmation_message)
                    },
                    action = resources.getString(R.string.group_watch_delete_room_confirmation_cta_delete),
                    action2 = resources.getString(R.string.common_cancel),
                    actionRunnable = { valraLiaViewModel.deleteRoom() }
                )
            )
        }
    }

    /**
     * Routes both view-model errors and base-class errors to the base handleError.
     */
    override fun showError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
    }

    override val screenName: PageName get() = PageName.GROUP_WATCH_ROOM
}
