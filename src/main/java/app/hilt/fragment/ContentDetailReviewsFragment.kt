/*
 * Shows a content item's review list inside a parent detail fragment. It shares the detail and
 * review view models with that parent and a tracking model with the activity. On view creation and
 * on every fragment start, loadReviewsIfNeeded does one of two things: it asks the parent model to
 * mark the reviews tab as not loaded, or it sets up the rating view and observes the review
 * LiveData. List states fill the list or toggle its placeholder, and info-card states delete,
 * insert or close items, show loading or show errors. Idle scrolls, first visibility and freshly
 * loaded lists all end in tracking calls on the list view, which use the shared hitRect.
 */
package app.hilt.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.contentdetail.episodes.EpisodeListener
import app.content3.PageName
import app.contentdetail2.DetailState
import app.contentdetail2.ReviewSectionView
import app.detail.tabs.ContentDetailTab
import listeners.ReviewActionListener
import app.util.runDelayed
import app.util.runIfAttached
import app.util.runIfViewAttached
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentConetntDetailReviewsBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import logging.Logger
import review.Review
import video.hero.isFragmentUnavailable
import viewbinding.ViewBindingUtils

class ContentDetailReviewsFragment : BaseContentDetailFragment(R.layout.fragment_conetnt_detail_reviews),
        EpisodeListener {
    private val binding by viewBinding(
        FragmentConetntDetailReviewsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val parentViewModel by viewModels<RevampContentDetailViewModel>({ requireParentFragment() })

    private val reviewViewModel by viewModels<ReviewViewModel>({ requireParentFragment() })
    /**
     * Activity-scoped, so tracking calls go to the same model that other fragments in the activity
     * use.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()

    /**
     * Filled with the list view's bounds in setupRatingView. getLocalVisibleRect then overwrites
     * it with the visible part, and it is passed to both tracking calls.
     */
    private val hitRect = Rect()
    private var refreshPending: Boolean = false
    /**
     * Only ever set to true here and never reset, so the first-visibility check fires at most once
     * per fragment instance.
     */
    private var visibilityTriggered: Boolean = false

    /**
     * Stays null unless the parent implements ReviewSectionView, so every use of it is null-safe
     * and becomes a no-op without such a parent.
     */
    private var parentCallback: ReviewSectionView? = null

    /**
     * Kept so a repeated setupRatingView can remove the old listener first; otherwise each setup
     * would stack another listener and repeat every idle-scroll check.
     */
    private var idleScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Null emissions are dropped, and non-null states go to the list handler.
     */
    private val reviewListObserver = Observer<ReviewState?> {
        it?.let {
            handleRatingState(it)
        }
    }

    /**
     * Same null filtering as above, but states go to the info-card handler.
     */
    private val infoCardObserver = Observer<ReviewState?> {
        it?.let {
            handleReviewAction(it)
        }
    }

    override val reviewList: RecyclerView
        get() = binding.ratingReviewList.getReviewList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is ReviewSectionView) {
            parentCallback = parentFragment as ReviewSectionView
        }
    }

    /**
     * onFragmentStart makes the same call, so the load decision can run more than once per view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadReviewsIfNeeded()
    }

    override val screenName: PageName get() {
        return PageName.NO_NAME
    }

    override fun showEpisode(review: Review) {
        binding.ratingReviewList.removeShareScoreCard(review)
    }

    private fun setupRatingView() {
        val listener = object : ReviewActionListener {
            override fun onRatingChanged(rating: Float, ratingCount: Long) {
                // Ratings reported while the fragment is hidden or the list is not loaded are not
                // logged. A missing product logs under an empty content id.
                if (isVisible && reviewViewModel.reviewListLiveData.value is ReviewState.ReviewListLoaded) {
                    Logger.debug("rating = $rating :: ratingCount = $ratingCount")
                    val contentId = reviewViewModel.product?.id ?: ""
                    trackViewModel.logReviewScore(
                        contentId,
                        rating,
                        ratingCount,
                        reviewViewModel.reviewStatus
                    )
                }
            }

            override fun onEmptyAction() {
                refreshPending = true
            }

            override fun onReviewIdsChosen(reviewIds: String) {
                if (isVisible && reviewViewModel.reviewListLiveData.value is ReviewState.ReviewListLoaded) {
                    Logger.debug("reviewIds = $reviewIds")
                    val contentId = reviewViewModel.product?.id ?: ""
                    // An empty id string is skipped, so only actual selections reach the tracker.
                    if (reviewIds.isNotEmpty()) {
                        trackViewModel.logReviewComments(contentId, reviewIds)
                    }
                }
            }
        }

        // Marks the reviews tab as shown and loaded before the list is wired up.
        parentViewModel.selectTab(
            ContentDetailTab.TabType2.REVIEWS, DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(
                isShow = true,
                tabLoaded = true
            )
        )

        // The same object fills all five controller slots. It is null when there is no parent
        // callback.
        val reviewController = parentCallback?.reviewModel
        binding.ratingReviewList.setUp(reviewController,
                reviewController,
                reviewController,
                reviewController,
                reviewController,
                listener, true)

        // Captures the bounds once, at setup time; if the view has not been laid out yet, the rect
        // is empty.
        binding.ratingReviewList.getHitRect(hitRect)
        val reviewList = binding.ratingReviewList.getReviewList()
        idleScrollListener?.let { reviewList.removeOnScrollListener(it) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleScrollCheck()
                }
            }
        }
        idleScrollListener = scrollListener
        reviewList.addOnScrollListener(scrollListener)

        // 목록이 처음 화면에 보일 때 한 번만 노출 체크
        reviewList.setOnScrollChangeListener { _, _, _, _, _ ->
            if (!visibilityTriggered && reviewList.getLocalVisibleRect(hitRect)) {
                // Set before clearReviews so that later scroll changes skip this branch.
                visibilityTriggered = true
                clearReviews()
            }
        }
    }

    /**
     * With a loaded list, scrolled items are tracked at once. In any other state, visible items
     * are tracked 500 ms later, whatever the state is by then.
     */
    private fun scheduleScrollCheck() {
        val reviewListLiveData = reviewViewModel.reviewListLiveData
        if (reviewListLiveData.value is ReviewState.ReviewListLoaded) {
            scrollToTop()
        } else {
            runDelayed(this, 500L) {
                clearReviews()
            }
        }
    }

    /**
     * Returns without tracking when the view is detached or the fragment is unavailable; any
     * exception thrown by tracking is swallowed.
     */
    override fun scrollToTop() {
        try {
            if (!isViewAttached) {
                return
            }
            if (isFragmentUnavailable) {
                return
            }
            binding.ratingReviewList.trackScrolledItems(hitRect)
        } catch (ignored: Exception) {
        }
    }

    override fun clearReviews() {
        runIfViewAttached {
            binding.ratingReviewList.trackVisibleItems(hitRect)
        }
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        loadReviewsIfNeeded()
    }

    /**
     * Runs the same check as an idle scroll.
     */
    override fun reload() {
        scheduleScrollCheck()
    }

    /**
     * Re-selects the tab with tabLoaded false and an extra true argument that the other selectTab
     * calls here leave out.
     */
    override fun refresh() {
        parentViewModel.selectTab(
            ContentDetailTab.TabType2.REVIEWS,
            DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(isShow = true, tabLoaded = false),
                true)
    }

    /**
     * visible true animates back to the top, and false jumps there without animation.
     */
    override fun setReviewsVisible(visible: Boolean) {
        if (visible) {
            binding.ratingReviewList.getReviewList().smoothScrollToPosition(0)
        } else {
            binding.ratingReviewList.getReviewList().scrollToPosition(0)
        }
    }

    /** Private functions */
    private fun loadReviewsIfNeeded() {
        // Example: a logged-out user, a parent that reports reviews as not visible, and no
        // recommendation shown leads to setup and observation. If any one of the three holds, only
        // the tab state is updated.
        if (parentViewModel.isLoggedIn() || parentCallback?.isReviewVisible() == true || parentViewModel.isRecommendationShown()) {
            parentViewModel.selectTab(
                ContentDetailTab.TabType2.REVIEWS,
                DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus(
                    isShow = true,
                    tabLoaded = false
                ))
        } else {
            setupRatingView()
            observeReviewModels()
        }
    }

    private fun observeReviewModels() {
        // The fragment itself, not its view lifecycle, is the owner. LiveData ignores a repeated
        // observe with the same observer and owner, so calling this again does not add duplicates.
        reviewViewModel.reviewListLiveData.observe(this, reviewListObserver)

        reviewViewModel.infoCardLiveData.observe(this, infoCardObserver)
    }

    private fun handleRatingState(state: ReviewState) {
        if (state is ReviewState.ReviewListLoaded) {
            // Shows the loaded items, passing whether this is the first page.
            binding.ratingReviewList.submitReviews(state.reviewList, state.isFirstPage)
            parentCallback?.dismissDialog()
            // ReviewList가 보이는 상태이면 강제로 scrollCheck
            if (binding.ratingReviewList.visibility == View.VISIBLE) {
                // Only when the list is on screen does it track visible items after 500 ms, and
                // only if the fragment is still attached by then.
                binding.ratingReviewList.postDelayed({
                    runIfAttached {
                        clearReviews()
                    }
                }, 500)
            }
        } else if(state is ReviewState.ReviewEmpty) {
            binding.ratingReviewList.setPlaceholderVisible(true)
        }
        // Every state other than ReviewEmpty hides the placeholder, including error and deleted
        // states.
        if (state !is ReviewState.ReviewEmpty) {
            binding.ratingReviewList.setPlaceholderVisible(false)
        }
    }

    private fun handleReviewAction(state: ReviewState) {
        // Every state but ReviewEmpty hides the loader, and ReviewEmpty shows it below.
        if (state !is ReviewState.ReviewEmpty) {
            hideLoading()
        }
        if (state is ReviewState.ReviewDeleted) {
            // The item is removed at the same position from both the view model's list and the
            // view, which keeps the two aligned.
            reviewViewModel.removeListItem(state.itemPosition)
            binding.ratingReviewList.removeItem(state.itemPosition)
            ReviewListController.showSnackbar(parentCallback?.getContainerView(),
                    message = getString(R.string.review_deleted))

            // Refreshes the parent's review section with the current content after a deletion.
            parentCallback?.let {
                it.updateReviewSection(parentViewModel.getContent())
            }
        } else if (state is ReviewState.ReviewEdited) {
            binding.ratingReviewList.insertItem(state.review, state.itemPosition)
        } else if (state is ReviewState.ReviewInfoClosed) {
            // Same paired removal by position as a deletion, but for the eligibility info card.
            reviewViewModel.removeListItem(state.itemPosition)
            binding.ratingReviewList.removeEligibilityInfoCard(state.itemPosition)
        } else if (state is ReviewState.ReviewEmpty) {
            showLoading()
        } else if (state is ReviewState.ReviewError) {
            showError(state.errorInfo)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the new fragment carries no bundle.
         */
        fun newInstance(): ContentDetailReviewsFragment {
            return ContentDetailReviewsFragment()
        }
    }
}
