/*
 * Shows a filterable list of reward event cards inside a parent fragment, with loading, error,
 * empty and loaded views, and logs card clicks and impressions. Data comes from
 * EvriVelViewModel.combinedState, which is shared with the parent fragment. observeState routes
 * that state to showLoading or renderLoaded, and renderLoaded feeds EventBigSection items to the
 * adapter and, a second later, asks ExposureScrollListener to refresh. The listener calls back
 * into reportImpressions and onVisibilityFlush, which this fragment implements. setupViews runs
 * before observeState, so the list has its adapter and scroll listener when the first state
 * arrives. onResume re-reports visible rows, and onPause flushes.
 */
package app.di

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics7.AnalyticsEvent
import app.content3.PageName
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.model.ContentV2
import app.tracking.PushSourceType
import app.util.gone
import app.util.runDelayed
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentRewardsBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.gamification.club.EvriVelState
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import play.section.SectionItem
import video.support.isTablet
import viewbinding.ViewBindingUtils
import app.util.show

class RewardsFragment(

) : HiltInjectableFragment(R.layout.fragment_rewards), ExposureListener {

    /**
     * These three view models are owned by the parent fragment, so their state is shared with it;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val evriVelViewModel by viewModels<EvriVelViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val promotionViewModel by viewModels<PromotionViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val profileViewModel by viewModels<ProfileViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Scoped to this fragment, unlike TrackViewModel, which is shared across the activity.
     */
    private val abTestViewModel: ABTestViewModel by viewModels()

    private val trackViewModel by activityViewModels<TrackViewModel>()

    private var promotionController: PromotionNavigator? = null
    private var scrollListener: ExposureScrollListener? = null

    /**
     * Built on first access in setupRecyclerView; each card action logs a click, and it opens a
     * promotion only when showPromotion is true.
     */
    private val adapter by lazy {
        RewardsAdapter(
            object : RewardsAdapterListener {
                override fun onRewardAction(
                    showPromotion: Boolean,
                    luckydraw: ContentV2,
                    title: String?,
                    eventId: String?,
                    eventCardStatus: String
                ) {
                    if (showPromotion) {
                        val target = luckydraw.gameState
                        // A missing gameState sends empty id and handler strings to the promotion
                        // request.
                        val targetId = target?.id ?: ""
                        val handler = target?.customHandler ?: ""
                        promotionViewModel.getPromotionEventWebUrl(
                            targetId,
                            handler,
                            PushSourceType.HERO.value
                        )
                    }
                    // A null eventId is logged as an empty string.
                    trackViewModel.logEventCardClick(screenName.pageName, eventId ?: "", eventCardStatus)
                }
            },
        )
    }

    override val screenName: PageName
        get() = PageName.PLAYER_CLUB

    private val binding: FragmentRewardsBinding by ViewBindingDelegates.viewBinding(
        this,
        FragmentRewardsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private fun setupViews() {
        setupFilterChips()
        setupRecyclerView()

        setupPromotionController()
    }

    private fun observeState() {
        evriVelViewModel.combinedState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EvriVelState.Empty -> showLoading()
                is EvriVelState.EvriVelDataList -> renderLoaded(state)
                else -> {}
            }
        }
    }

    private fun trackFilterClick(filter: RewardsFilter) {
        trackViewModel.logFilterChange(screenName.pageName, AnalyticsEvent.EVENT_CLICK_FILTER.eventName, "couple_club_rewards", filter.name)
    }

    private fun setupFilterChips() {
        // The filter goes back to All each time the view is created, before any chip change can
        // arrive.
        evriVelViewModel.updateRewardsFilter(RewardsFilter.AllFilter)
        binding.filterChipGroup.setOnCheckedChangeListener { _, checkedId ->
            val filter = when (checkedId) {
                R.id.chipRedeemed -> RewardsFilter.RedeemedFilter
                R.id.chipOngoing -> RewardsFilter.OngoingFilter
                R.id.chipUpcoming -> RewardsFilter.UpcomingFilter
                R.id.chipPast -> RewardsFilter.PastFilter
                else -> RewardsFilter.AllFilter
            }
            evriVelViewModel.updateRewardsFilter(filter)
            trackFilterClick(filter)
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // Tablets get a three-column grid with bottom and right spacing; phones get a single
        // column with bottom spacing only.
        if (recyclerView.context.isTablet()) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing,
                    offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM
                )
            )
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing,
                    offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
                )
            )
        } else {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing,
                    offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM
                )
            )
        }

        scrollListener = recyclerView.layoutManager?.let {
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for both layouts.
            ExposureScrollListener(it as LinearLayoutManager, adapter, this)
        }
        scrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    private fun setupPromotionController() {
        promotionController = PromotionNavigator(this, promotionViewModel, abTestViewModel).apply {
            observeState(viewLifecycleOwner)
        }
    }

    override fun showLoading() {
        binding.progress.show()
        binding.progressBar.show()
        binding.recyclerView.gone()
        binding.buttonRefresh.gone()
        binding.errorCodeText.gone()
    }

    private fun renderLoaded(state: EvriVelState.EvriVelDataList) {
        binding.progress.gone()
        binding.progressBar.gone()

        if (state.errorInfo != null) {
            binding.recyclerView.gone()
            binding.imageEmptyState.gone()
            binding.textEmptyState.gone()

            binding.buttonRefresh.show()
            binding.errorCodeText.show()

            // Retries for the current profile id; the click handler is set again on each error
            // render.
            binding.buttonRefresh.setOnClickListener { view ->
                evriVelViewModel.refresh(profileViewModel.getCurrentProfileId(), true)
            }
        } else {
            binding.buttonRefresh.gone()
            binding.errorCodeText.gone()

            // Only EventBigSection entries are kept; any other section type is dropped.
            val dataList = state.dataList.filterIsInstance<SectionItem.EventBigSection>()
            adapter.setItems(dataList)
            binding.recyclerView.show()
            // Returning to the top keeps the next impression range starting at the first card.
            binding.recyclerView.scrollToPosition(0)

            // Runs after recyclerView.show, so an empty list hides the list again and shows the
            // empty image and text.
            updateEmptyState(dataList.size)

            if (dataList.isNotEmpty()) {
                // The delay gives the new items time to lay out before the visible range is
                // measured.
                runDelayed(this, 1000L) {
                    refreshImpressions()
                }
            }
        }
    }

    private fun updateEmptyState(count: Int) {
        binding.recyclerView.visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.imageEmptyState.visibility = if (count == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.textEmptyState.visibility = if (count == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun refreshImpressions() {
        scrollListener?.refresh(executeImmediate = true)
    }

    /**
     * The position and source arguments are unused; one impression is logged for each newly seen
     * card.
     */
    override fun reportImpressions(
        impressedData: List<ImpressionData>,
        position: Int,
        source: ExposureSource
    ) {
        impressedData.forEach {
            trackViewModel.logEventCardImpression(screenName.pageName, it.impressedTitleId)
        }
    }

    override fun onVisibilityFlush() {
        // Stopping the scroll lets the list reach idle, which triggers the next exposure report.
        binding.recyclerView.stopScroll()
    }

    private fun flushExposure() {
        // Only reports when currentFragment returns this fragment; with default arguments,
        // reportExposure reports only if the list is idle and does not reset.
        if (currentFragment() != this) return
        scrollListener?.reportExposure()
    }

    override fun onPause() {
        super.onPause()
        flushExposure()
    }

    override fun onResume() {
        super.onResume()
        // Because refresh clears the memory, each resume logs the visible cards again; before data
        // loads the adapter list is empty, so nothing is reported.
        refreshImpressions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    companion object Factory {
        /**
         * Builds the fragment with no arguments; all its state comes from the view models.
         */
        fun create() = RewardsFragment()
    }
}
