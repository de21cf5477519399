/*
 * Shows a leaderboard screen for the current profile and logs a page view when the view is
 * created. The view model's fetch is keyed by the current profile id, and its uiState drives the
 * screen. Loading shows the progress bar and hides the list. A loaded result hides the progress
 * bar and shows the rows only when there are any. The toolbar's back action finishes the whole
 * hosting activity with a slide-out exit animation.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard

import app.content3.PageName
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentEvriVelLeaderBoardBinding
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import play.section.SectionAdapter
import play.section.SectionItem
import app.util.enterFullScreen
import app.util.getNavigationBarHeight
import app.util.putSourceType
import app.util.putTrackId
import app.util.show
import app.util.showSystemUi
import app.util.hide
import viewbinding.ViewBindingUtils

class EvriVelLeaderBoardFragment : LeaderBoardHiltFragment(R.layout.fragment_player_club_leader_board) {
    companion object {
        fun newInstance(trackId: String, sourceType: String?): EvriVelLeaderBoardFragment =
            EvriVelLeaderBoardFragment().apply {
                // Track id and source type are stored in the fragment arguments, so they survive
                // recreation.
                arguments = bundleOf().putTrackId(trackId).putSourceType(sourceType)
            }
    }

    override val screenName: PageName
        get() = PageName.PLAYER_CLUB_LEADER_BOARD

    private val evriVelViewModel: EvriVelLeaderBoardViewModel by viewModels()
    /**
     * Activity-scoped, so this TrackViewModel instance is shared with the hosting activity, unlike
     * the two fragment-scoped view models.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    private val binding by viewBinding(
        FragmentEvriVelLeaderBoardBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val adapter: SectionAdapter<SectionItem> by lazy { SectionAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up and the observer is registered before fetchData runs, so the adapter is
        // attached before any list arrives.
        setupViews()
        observeState()
        trackScreen(screenName.pageName)
        evriVelViewModel.fetchData(profileViewModel.getCurrentProfileId())
    }

    private fun finishActivity() {
        requireActivity().finish()
        // Called after finish(), so its animations replace the activity's default exit transition.
        requireActivity().overridePendingTransition(
            R.anim.anim_none,
            R.anim.anim_activity_horizontal_slide_out_action
        )
    }

    private fun setupViews() {
        binding.run {
            requireActivity().enterFullScreen()
            requireActivity().showSystemUi()
            // Bottom padding equals the navigation bar height, so the content clears the bar after
            // entering full screen.
            coordinatorLayout.setPadding(
                0,
                0,
                0,
                requireContext().getNavigationBarHeight()
            )

            toolbar.setNavigationOnClickListener {
                finishActivity()
            }

            recyclerView.adapter = adapter
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; Idle leaves
     * the view unchanged.
     */
    private fun observeState() = evriVelViewModel.uiState.observe(viewLifecycleOwner, { state ->
        when (state) {
            is LeaderBoardState.Loading -> showLoading()
            is LeaderBoardState.LeaderBoardDataList -> renderLoaded(state)
            else -> Unit
        }
    })

    private fun renderLoaded(uiState: LeaderBoardState.LeaderBoardDataList) {
        binding.progressBar.hide()

        // An empty list hides the RecyclerView and shows nothing in its place.
        if (uiState.dataList.isNotEmpty()) {
            binding.recyclerView.show()
            adapter.submitList(uiState.dataList)
        } else {
            binding.recyclerView.hide()
        }
    }

    override fun showLoading() {
        binding.progressBar.show()
        binding.recyclerView.hide()
    }

    private fun trackScreen(screenName: String) {
        trackViewModel.logPageView(
            pageName = screenName,
            domain = "discover",
            pvAction = "entry",
            sourceType = sourceType
        )
    }
}
