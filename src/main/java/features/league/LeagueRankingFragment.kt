/*
 * Shows a league's ranking as a list driven by LeagueRankingViewModel. When the view is created,
 * the fragment sets up the list, starts observing rankingState and asks for the ranking header.
 * Each state switches the screen between a progress bar, the list, and a guide panel with a
 * message, an image and a refresh button. A Success state fills the adapter and, when table rows
 * are needed, requests row data by dimension ids. The adapter's listener sends dimension changes
 * and selections back to the view model, which closes the loop.
 */
package features.league

import app.content3.PageName
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLeagueRankingBinding
import com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.ranking.RankingAdapter
import app.ranking.RankingItem
import app.ranking.RankingListener
import app.util.putTrackId
import app.util.gone
import app.util.show

/**
 * Dedicated fragment that renders the league ranking tabs and dimension rows.
 */
class LeagueRankingFragment : LeagueComponentFragment(R.layout.fragment_league_ranking) {
    /**
     * The adapter is held on the fragment rather than the view, so one adapter and its listener
     * outlive view recreation and are reattached to each new RecyclerView.
     */
    private var rankingAdapter: RankingAdapter<RankingItem>? = null
    private val rankingViewModel by viewModels<LeagueRankingViewModel>()
    private val trackViewModel by viewModels<TrackViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLeagueRankingBinding.bind(view)
        setupRecyclerView(binding)
        observeState(binding)
        // Each new view, including one recreated after the fragment's view was destroyed, triggers
        // a fresh header request.
        rankingViewModel.getRankingHeader()
    }

    override val screenName: PageName get() = PageName.LEAGUE_DETAIL

    private fun showEmptyState(binding: FragmentLeagueRankingBinding) {
        binding.progressBar.gone()
        binding.recyclerView.gone()
        binding.guideContainer.show()
        binding.guideMessageText.show()
        // Unlike the error state, the empty state keeps the refresh button hidden, so an empty
        // ranking cannot be retried from this screen.
        binding.guideMessageText.text = getString(R.string.league_page_ranking_no_data)
        binding.refreshButton.gone()

        binding.guideImage.show()
        binding.guideImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_ranking),
        )
    }

    private fun showErrorState(
        binding: FragmentLeagueRankingBinding,
        info: ErrorInfo,
    ) {
        binding.progressBar.gone()
        binding.recyclerView.gone()
        binding.guideContainer.show()
        binding.guideMessageText.show()
        binding.guideMessageText.text = info.getDisplayMessage(requireContext())
        // This is the only state that shows the refresh button; a click reissues getRankingHeader.
        binding.refreshButton.show()

        binding.guideImage.show()
        binding.guideImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_ranking_error),
        )
    }

    private fun showLoadingState(binding: FragmentLeagueRankingBinding) {
        binding.progressBar.show()
        binding.recyclerView.gone()
        // Hiding guideContainer clears a guide panel left over from an earlier empty or error
        // state.
        binding.guideContainer.gone()
    }

    private fun showContent(
        binding: FragmentLeagueRankingBinding,
        state: RankingState.Success,
    ) {
        binding.progressBar.gone()
        binding.recyclerView.show()
        rankingAdapter?.submitList(state.dataList)

        // Load table rows for the child dimensions, falling back to the parent dimension
        val childDimensionIds = state.childDimensionIds
        if (state.isTableDataNeed) {
            // A null list and an empty list both take the fallback; for example, childDimensionIds
            // = [] ends up requesting the single-item list [parentDimension.id].
            if (childDimensionIds != null && childDimensionIds.isNotEmpty()) {
                rankingViewModel.getRankingData(childDimensionIds)
            } else {
                rankingViewModel.getRankingData(listOf(state.parentDimension.id))
            }
        }
    }

    private fun setupRecyclerView(binding: FragmentLeagueRankingBinding) {
        if (rankingAdapter == null) {
            rankingAdapter =
                RankingAdapter<RankingItem>(
                    object : RankingListener {
                        // Fetches rows for exactly the ids the adapter reports.
                        override fun onDimensionIdsChanged(dimensionIds: List<String>) {
                            rankingViewModel.getRankingData(dimensionIds)
                        }

                        override fun onDimensionSelected(
                            dimensionId: String,
                            columnPos: Int,
                        ) {
                            // Passes both the id and the column position unchanged to
                            // selectDimension.
                            rankingViewModel.selectDimension(dimensionId, columnPos)
                        }
                    },
                )
        }

        binding.recyclerView.adapter = rankingAdapter
        // A maximum of 0 for the view type at RANKING_TABS' ordinal means tab row views are never
        // kept in the recycled pool, so they are created anew instead of being rebound from a
        // pooled holder.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(
            RankingItem.RankingViewType.RANKING_TABS.ordinal,
            0,
        )
        binding.refreshButton.setOnClickListener { rankingViewModel.getRankingHeader() }
    }

    private fun observeState(binding: FragmentLeagueRankingBinding) {
        // Binding the observer to viewLifecycleOwner drops it, together with the binding it
        // captures, when the view is destroyed.
        rankingViewModel.rankingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RankingState.Loading -> showLoadingState(binding)
                is RankingState.Success -> showContent(binding, state)
                is RankingState.Empty -> showEmptyState(binding)
                is RankingState.Error -> showErrorState(binding, state.errorInfo)
            }
        }
    }

    companion object {
        /**
         * Builds the arguments from the track-id bundle plus the league id under the literal key
         * EXTRA_KEY_LEAGUE_ID, which any reader of these arguments must match exactly.
         */
        fun newLeagueRankingFragment(leagueId: String): LeagueRankingFragment {
            val fragment = LeagueRankingFragment()
            fragment.arguments =
                Bundle().putTrackId(fragment.getTrackId()).apply {
                    putString("EXTRA_KEY_LEAGUE_ID", leagueId)
                }
            return fragment
        }
    }
}
