/*
 * Shows a leaderboard inside a parent fragment, switching between loading, error and list views as
 * the shared leaderboard state changes. Both view models are scoped to the parent fragment, so
 * their state is shared with it and this fragment must be nested in one. onViewCreated starts
 * observing leaderBoardV2State. Idle shows the progress group. LeaderBoardData shows either the
 * error group with a refresh button or a new LeaderboardAdapter holding a header entry followed by
 * the ranks.
 */
package app.layout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.content3.PageName
import app.injection.fragment.LeaderBoardState
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentLeaderboardBinding
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.jakewharton.rxbinding.view.RxView
import gamification2.TopRanks
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils
import app.util.gone
import app.util.show

class LeaderboardFragment :
    HiltLayoutFragment(
        R.layout.fragment_leaderboard
    ) {

    /**
     * requireParentFragment throws if this fragment is not attached under a parent fragment when
     * the view model is first accessed.
     */
    private val evriVelViewModel: EvriVelViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    private val profileViewModel: ProfileViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    private val binding: FragmentLeaderboardBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentLeaderboardBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    companion object {
        fun newInstance(): LeaderboardFragment = LeaderboardFragment()
    }

    override val screenName get() = PageName.PLAYER_CLUB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so updates stop
        // once the view is destroyed; states other than the two handled leave the views unchanged.
        evriVelViewModel.leaderBoardV2State.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is LeaderBoardState.Idle -> showLoadingState()
                    is LeaderBoardState.LeaderBoardData -> showContentState(state)
                    else -> {}
                }
            }
        )
    }

    private fun showLoadingState(): Unit = with(binding) {
        progressUIGroup.show()
        errorUIGroup.gone()
        leaderBoardUIGroup.gone()
    }

    private fun showContentState(state: LeaderBoardState.LeaderBoardData): Unit = with(binding) {
        progressUIGroup.gone()
        if (state.errorInfo != null) {
            leaderBoardUIGroup.gone()
            errorUIGroup.show()

            // The first click in any 500 ms window triggers a refetch, and later clicks within
            // that window are dropped.
            RxView.clicks(buttonRefresh)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    evriVelViewModel.fetchLeaderBoardV2Data()
                }
        } else {
            leaderBoardUIGroup.show()
            errorUIGroup.gone()

            if (state.topRankList != null) {
                // A new adapter is built for each data state, using the current profile and
                // nickname as they are at that moment.
                val leaderboardAdapter =
                    LeaderboardAdapter(
                        profileViewModel.getCurrentProfileOrDefault(),
                        evriVelViewModel.nickname,
                    )
                // A missing rank list becomes empty, so the list then holds only the header.
                val toList = (state.topRankList.gamificationRankData?.topRanks ?: arrayListOf()).toMutableList()
                // Add empty rank at position 0 to display header row
                toList.add(0, TopRanks())
                // filterNotNull drops null entries from the ranks; the inserted header is not null
                // and stays at position 0.
                leaderboardAdapter.setItems(toList.filterNotNull())
                recyclerView.adapter = leaderboardAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }
}
