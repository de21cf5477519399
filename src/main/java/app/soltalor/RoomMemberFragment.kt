/*
 * Shows a paged list of a watch room's members and lets the room owner open a moderation menu for
 * another member. onCreate subscribes to the member view model's state, and only loaded pages
 * reach the adapter. onViewCreated binds the view, builds the action bar, list and menu sheet,
 * registers result listeners and then hands the room id to the view model. Tapping a member stores
 * it as the view model's selectedMember. Picking a menu entry publishes a timeout or kick request.
 * Matching success results come back here, where they show a snackbar and, for a kick, remove the
 * member's row.
 */
package app.soltalor

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet2.MenuBottomSheet
import app.bottomsheet2.SelectionBottomSheet
import app.content3.PageName
import logging.Logger
import app.memberlist.MemberListListener
import app.room.Participant
import app.selection.ui.SelectionItem
import app.tracking.RoomMenuButton
import app.util.allowMultiLine
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.FragmentRoomMemberBinding
import com.telvilia.mobile.video.features.garnerel.member.MemberViewModel
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import ui.clicks.ViewClickObservable
import video.roommember.RoomMemberAdapter
import java.util.concurrent.TimeUnit

/**
 * Implements FragmentResultListener so the fragment can register itself for the two moderation
 * success keys.
 */
class RoomMemberFragment : GarneRelHiltFragment(R.layout.fragment_room_member), FragmentResultListener {
    lateinit var binding: FragmentRoomMemberBinding
    private val memberViewModel by viewModels<MemberViewModel>()

    /**
     * Activity-scoped, so room, content, title and roomId come from the same instance the host
     * activity and its other fragments use, while the other two view models belong to this
     * fragment alone.
     */
    private val valraLiaViewModel by activityViewModels<ValraLiaViewModel>()

    private val trackViewModel by viewModels<TrackViewModel>()

    /**
     * Created in setupMemberList; renderState and the kick handler use safe calls, so before that
     * point they leave the list untouched.
     */
    private var selectionAdapter: RoomMemberAdapter? = null
    /**
     * Built once in setupMenuSheet and reused by every showMenu call.
     */
    private var bottomSheet: MenuBottomSheet? = null

    override val screenName: PageName
        get() = PageName.NO_NAME

    private fun initViews() {
        setupActionBar()
        setupMemberList()
        setupMenuSheet()
    }

    /**
     * Only MemberListLoaded changes the screen; Initial and Error are just logged. The second
     * appendPage argument is true only for page 1, so page 1 passes true and page 2 passes false.
     */
    private fun renderState(memberState: MemberState) {
        Logger.log("viewState $memberState")

        when(memberState) {
            is MemberState.MemberListLoaded -> {
                selectionAdapter?.appendPage(memberState.memberList, memberState.currentPage == 1)
                binding.memberList.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setupActionBar() {
        val actionBar = binding.actionBar

        val memberCount = actionBar.textTitle.apply {
            visibility = View.VISIBLE
            // A missing room or metadata falls back to 0, and the plural form of the title is
            // chosen from that count.
            val participantsCount = valraLiaViewModel.room?.metadata?.participantsCount ?: 0
            text = resources.getQuantityString(R.plurals.group_watch_setting_members, participantsCount)
        }

        val castButton = actionBar.iconCast.apply {
            visibility = View.GONE
        }

        val backButton = actionBar.buttonBack.apply {
            visibility = View.VISIBLE

            // throttleFirst lets one click through and drops further clicks for 500 ms, so a
            // double tap pops the back stack once.
            ViewClickObservable.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                navigateBack()
            }
        }

        val closeButton = actionBar.iconClose.apply {
            visibility = View.VISIBLE
            // The host must be ValraLiaActivity; this hard cast throws otherwise.
            ViewClickObservable.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                (activity as ValraLiaActivity).popUntilRoomFragment()
            }
        }
    }

    private fun setupMemberList() {
        val listener = object : MemberListListener {
            override fun onDismiss() {
                val content = valraLiaViewModel.content
                val room = valraLiaViewModel.room
                // The member-list button click is logged and the room link shared only when both
                // content and room are known; otherwise this callback does nothing.
                if (content != null && room != null) {
                    trackViewModel.logGarneRelButtonClick(RoomMenuButton.ROOM_BUTTON_MEMBER_LIST.value, content.backgroundId, room.id)
                    (activity as? ValraLiaActivity)?.shareRoomLink(content, room)
                }
            }


            override fun onSelect(participant: Participant?) {
                // Null participants are ignored. The menu opens only for someone who is neither
                // the own account nor the current profile, and only when isCurrentProfileOwner is
                // true.
                if (participant != null) {
                    if (!memberViewModel.isOwnAccount(participant.profileId)
                        && !memberViewModel.isCurrentProfile(participant.profileId)
                        && memberViewModel.isCurrentProfileOwner()
                    ) {
                        Logger.log("onMemberClick $participant")
                        // Kept in the view model so onItemSelected can find the member after the
                        // sheet reports only a position.
                        memberViewModel.selectedMember = participant
                        showMenu(memberViewModel.menuItems, participant.displayName)
                    }
                }
            }
        }

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.memberList.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page once the last member is visible
                if (lastVisibleItem == memberViewModel.memberCount) {
                    memberViewModel.loadNextPage()
                }
            }
        }

        this.selectionAdapter = RoomMemberAdapter(listener).also {
            // Reads currentProfileId at creation, which is why onViewCreated assigns it before
            // initViews runs.
            it.setCurrentUserId(memberViewModel.currentProfileId)
        }

        binding.memberList.apply {
            adapter = selectionAdapter
            // With no item animator, appended pages and removed rows update the list without
            // animation.
            itemAnimator = null
            this.addItemDecoration(
                PaddedDividerDecoration(
                    requireContext(),
                    this.resources.getDimensionPixelSize(R.dimen.spacing_normal)
                )
            )

            this.addOnScrollListener(scrollListener)
        }
    }

    private fun setupMenuSheet() {
        // The order of this list fixes the positions that onItemSelected receives and passes to
        // getModerationAction: timeout first, remove second.
        memberViewModel.updateMenuItems(listOf(
                getString(R.string.group_watch_moderating_timeout),
                getString(R.string.group_watch_moderating_remove)
        ))

        this@RoomMemberFragment.bottomSheet = MenuBottomSheet().apply {
            setListener(object : SelectionBottomSheet.SelectionListener {
                override fun onItemSelected(position: Int) {
                    Logger.log("onSelectionItemSelected $position")
                    val memberForAction = memberViewModel.selectedMember
                    if (memberForAction != null) {
                        val userId = memberForAction.profileId
                        if (userId.isNotEmpty()) {
                            // Only the two known action strings publish a request, each keyed with
                            // the member's id under "X_USER_ID". Any other value, a missing
                            // selection or an empty id publishes nothing, but the sheet is still
                            // dismissed.
                            val action = memberViewModel.getModerationAction(position)
                            if (action == "CHAT_MUTE_USER") {
                                // this@apply is the sheet, so the request goes to the manager the
                                // sheet was shown on, which is the activity's
                                // supportFragmentManager from showMenu.
                                this@apply.parentFragmentManager.setFragmentResult("rc_timeout_user", bundleOf("X_USER_ID" to userId))
                            } else if (action == "CHAT_BAN_USER") {
                                this@apply.parentFragmentManager.setFragmentResult("rc_kick_user", bundleOf("X_USER_ID" to userId))
                            }
                        }
                    }

                    this@apply.dismiss()
                }

                override fun onAttached() {
                }

                // Clearing the selection when the sheet closes stops a later menu pick from acting
                // on an earlier member.
                override fun onDismiss() {
                    memberViewModel.clearSelectedMember()
                }
            })
        }
    }

    private fun showMenu(
            menuItem: List<SelectionItem>,
            title: String?,
    ) {
        // Stops a second tap from showing the same sheet instance again while it is still
        // attached.
        if (bottomSheet?.isAttached == true) {
            return
        }

        bottomSheet?.apply {
            this.submitMenu(menuItem)
            // A null title shows as empty text.
            this.setText(title ?: "")
            this.show(this@RoomMemberFragment.requireActivity().supportFragmentManager, "BottomSheetMenuFragment")
        }
    }

    private fun registerResultListeners() {
        // Success results are awaited on this fragment's own parentFragmentManager, with the
        // fragment as lifecycle owner, so delivery follows its lifecycle.
        parentFragmentManager.setFragmentResultListener("rc_timeout_user_success", this, this)
        parentFragmentManager.setFragmentResultListener("rc_kick_user_success", this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // renderState reads binding, so states must not reach it before onViewCreated has assigned
        // the binding.
        memberViewModel.uiState.observe(this) { memberState ->
            if (memberState != null) {
                renderState(memberState)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(requestKey) {
            "rc_timeout_user_success" -> {
                // A missing id becomes "" and is ignored, as is a member that cannot be found or
                // has an empty display name.
                val userId = result.getString("X_USER_ID") ?: ""

                if (userId.isNotEmpty()) {
                    val memberName = memberViewModel.findMember(userId)?.displayName ?: ""
                    if (memberName.isNotEmpty()) {
                        Snackbar.make(binding.root,
                              getString(R.string.group_watch_moderating_timeout_feedback_from_setting, memberName, 1),
                              Snackbar.LENGTH_SHORT
                                ).allowMultiLine().show()
                    }
                }
            }

            "rc_kick_user_success" -> {
                val userId = result.getString("X_USER_ID") ?: ""
                if (userId.isNotEmpty()) {
                    val memberName = memberViewModel.findMember(userId)?.displayName ?: ""
                    if (memberName.isNotEmpty()) {
                        // Adapter positions are offset by one from the view model's list
                        val listItemPosition = memberViewModel.indexOfMember(userId)
                        Logger.log("listItemPosition ${listItemPosition}")
                        // The view model entry is removed first, then the matching adapter row, so
                        // a member at view-model index 2 is removed from adapter row 3.
                        memberViewModel.removeMemberAt(listItemPosition)
                        selectionAdapter?.removeItem(listItemPosition + 1)

                        Snackbar.make(binding.root,
                            getString(R.string.group_watch_moderating_remove_feedback_from_setting, memberName),
                            Snackbar.LENGTH_SHORT
                        ).allowMultiLine().show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before initViews because every setup method reads binding.
        binding = FragmentRoomMemberBinding.bind(view)
        memberViewModel.currentProfileId = valraLiaViewModel.contentTitle

        initViews()

        registerResultListeners()

        // updateRoomId is called only with a non-empty room id, and only after the list, menu and
        // result listeners are in place.
        valraLiaViewModel.roomId.apply {
            if (isNotEmpty()) {
                memberViewModel.updateRoomId(this)
            }
        }
    }

}
