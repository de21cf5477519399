/*
 * Shows a paged list of reviews for the content passed in the fragment arguments and turns
 * ReviewViewModel state into list changes. onCreate observes two LiveData streams, one feeding
 * handleListState for pages and one feeding handleEvent for deletions, edits, closed info cards,
 * loading and errors, then builds ReviewListController and starts the first load. onViewCreated
 * then wires back handling, the toolbar, the RecyclerView and swipe-to-refresh; the adapter needs
 * the controller, so this order matters. Deletions, edits, removed info cards and newly posted
 * reviews set pendingRefresh, and leaving the screen then posts a sticky ReviewUpdateEvent.
 */
package review2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content3.PageName
import app.flags.SlowFrameFlags
import app.review.card.ReviewCardType2
import app.review.card.ReviewContent
import listeners.PaginationScrollListener
import listeners.ReviewActionListener
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentReviewListBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.review.ReviewUpdateEvent
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import ui.clicks.ViewClickObservable
import myreview.ReviewListAdapter
import org.greenrobot.eventbus.ThreadMode
import review.Review
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import video.support.isTablet
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.base.BaseFragment

class ReviewListFragment : BaseFragment(R.layout.fragment_review_list), ReviewActionListener {

    private val binding by viewBinding(FragmentReviewListBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())

    private val trackViewModel: TrackViewModel by activityViewModels()
    // Made by the host activity's (Hilt) factory, as the review screens' other fragments take theirs.
    private val reviewViewModel: ReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Created in setupRecyclerView; calls made through it before then do nothing.
     */
    private var adapter: ReviewListAdapter? = null
    /**
     * Stays null if setupRecyclerView ran without a context, which turns pause and restart into
     * no-ops.
     */
    private var scrollListener: PaginationScrollListener? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated and onActivityResult read it.
     */
    private lateinit var reviewUIHelper: ReviewListController
    /**
     * Set when the view is created; the "exit" page view measures its duration from this value.
     */
    private var entryTime = 0L

    companion object {

        /**
         * A null bundle leaves arguments null, so contentData is null and loading gets no content.
         */
        fun newInstance(bundle: Bundle?): ReviewListFragment {
            return ReviewListFragment().apply {
                arguments = bundle
            }

        }
    }

    /**
     * Does nothing; this screen has no empty-state action.
     */
    override fun onEmptyAction() {}

    /**
     * Registered against the view lifecycle in onViewCreated, so it is removed when the view is
     * destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitScreen()
        }
    }

    /**
     * Whole seconds via integer division, e.g. entry at 10,000 ms and exit at 73,500 ms gives 63;
     * every other action reports 0.
     */
    private fun trackEvent(action: String) {
        val sec = if (action == "exit") {
            (System.currentTimeMillis() - entryTime) / 1000
        } else 0L
        trackViewModel.logPageView(screenName.pageName,
                domain = "user",
                position = sec,
                pvAction = action)
    }

    private fun handleListState(viewState: ReviewState) {
        // The refresh spinner shows only while the state is ReviewEmpty, so any other list state
        // hides it.
        binding.swipeRefreshLayout.isRefreshing = viewState is ReviewState.ReviewEmpty
        if (viewState is ReviewState.ReviewListLoaded) {
            // isFirstPage lets the adapter replace its rows rather than add to them.
            adapter?.appendPage(viewState.reviewList, viewState.isFirstPage)
            binding.reviewList.apply {
                isVisible = true
                // A fresh first page returns to the top and restarts the paging listener 500 ms
                // later.
                if (viewState.isFirstPage) {
                    scrollToPosition(0)
                    postDelayed({ restartPagination() }, 500L)
                }
            }
        }
    }

    private fun handleEvent(viewState: ReviewState) {
        val isEmpty = viewState is ReviewState.ReviewEmpty
        // Every state except ReviewEmpty hides the progress indicator before it is handled.
        if (!isEmpty) hideProgress()
        when (viewState) {
            is ReviewState.ReviewDeleted -> {
                // The same position is removed from the ViewModel list and the adapter so the two
                // stay aligned for later positions.
                reviewViewModel.removeListItem(viewState.itemPosition)
                adapter?.removeItem(viewState.itemPosition)
                reviewViewModel.pendingRefresh = true
                ReviewListController.showSnackbar(binding.coordinatorLayout, message = getString(R.string.review_deleted))
            }
            is ReviewState.ReviewEdited -> {
                adapter?.setItem(viewState.review, viewState.itemPosition)
                reviewViewModel.pendingRefresh = true
            }
            is ReviewState.ReviewInfoClosed -> {
                removeEligibilityCard(viewState.itemPosition)
            }
            is ReviewState.ReviewEmpty -> showLoading()
            is ReviewState.ReviewError -> showError(viewState.errorInfo)
            else -> {
            }
        }
    }

    /**
     * Removes the row only when the post's position is set and that row really is the share-score
     * card; otherwise nothing happens.
     */
    private fun removeShareScoreCard(review: Review?) {
        if (review != null && review.itemPosition > -1) {
            val viewType = adapter?.getItemViewType(review.itemPosition)
            if (viewType != null && viewType == ReviewCardType2.REVIEW_SHARE_SCORE_CARD.getCount()) {
                adapter?.removeItem(review.itemPosition)
            }
        }
    }

    /**
     * Removes the row only when the row at that position is the eligibility info card; a position
     * of -1 is ignored.
     */
    private fun removeEligibilityCard(position: Int) {
        if (position > -1) {
            val viewType = adapter?.getItemViewType(position)
            if (viewType != null && viewType == ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD.getCount()) {
                reviewViewModel.removeListItem(position)
                adapter?.removeItem(position)
                reviewViewModel.pendingRefresh = true
            }
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<AppCompatTextView>(R.id.textTitle).apply {
            text = resources.getString(R.string.label_review)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Body1Bold)
        }
        view.findViewById<ImageView>(R.id.buttonLeft).run {
            isVisible = true
            // throttleFirst lets through only the first tap in each 500 ms window, so a double tap
            // calls exitScreen once.
            ViewClickObservable.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                exitScreen()
            }
        }
    }

    private fun setupRecyclerView() {
        // The controller fills several listener roles; isRevamp is true only when the flag is
        // exactly true, so null counts as false.
        adapter = ReviewListAdapter(
                reviewUIHelper,
                reviewUIHelper,
                reviewUIHelper,
                reviewUIHelper,
                null,
                reviewUIHelper,
                true,
                isRevamp = SlowFrameFlags.totalSlow == true
        )
        // Requests the next page once the last visible item reaches the end of the loaded list.
        val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = binding.reviewList.layoutManager as LinearLayoutManager
                // This runs on every scroll callback while the last visible row is at or past
                // itemCountMinusFooter, so loadNextPage may be called more than once per page.
                if (mLayoutManager.findLastVisibleItemPosition() >= reviewViewModel.itemCountMinusFooter) {
                    reviewViewModel.loadNextPage()
                }
            }

        }

        // Without a context, nothing is attached to the RecyclerView and scrollListener stays
        // null.
        context?.let { ctx ->
            val mLayoutManager = LinearLayoutManager(ctx)
            binding.reviewList.apply {
                layoutManager = mLayoutManager
                adapter = this@ReviewListFragment.adapter

                // The check keeps the two spacing decorations from stacking if setup runs again on
                // the same RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(
                            context, R.dimen.spacing_tiny, SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN))
                    addItemDecoration(SpacingItemDecoration(
                            context, R.dimen.spacing_small, SpacingItemDecoration.Companion.OffsetType.VERTICAL_END))
                }
                addOnScrollListener(onScrollListener)
                // Both the plain scroll listener and PaginationScrollListener are attached; only
                // the latter is paused and restarted with the lifecycle.
                scrollListener = PaginationScrollListener(mLayoutManager, this@ReviewListFragment.adapter, this@ReviewListFragment)
                addOnScrollListener(scrollListener!!)
            }
        }
    }

    /**
     * Read on each access from the argument key "review.contentData"; it is null when there are no
     * arguments or the key is missing.
     */
    private val contentData: ReviewContent?
        get() = arguments?.getParcelable("review.contentData")

    private fun loadReviews() {
        reviewViewModel.loadReviewStatus(reviewContent = contentData)
    }

    private fun restartPagination() {
        scrollListener?.restart()
    }

    private fun pausePagination() {
        scrollListener?.pause()
    }

    override fun onReviewIdsChosen(reviewIds: String) {
        Logger.log("reviewIds = $reviewIds")
        // An empty id is logged when the ViewModel has no product.
        val contentId = reviewViewModel.product?.id ?: ""
        trackViewModel.logReviewComments(contentId, reviewIds)
    }

    override fun exitScreen() {
        super.exitScreen()
        // The sticky event lets a screen that subscribes later still see that the reviews changed.
        if (reviewViewModel.pendingRefresh) {
            EventBus.getDefault().postSticky(ReviewUpdateEvent())
        }
        // The callback is disabled first so the activity's back press skips it; otherwise it would
        // call exitScreen again.
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressed()
    }

    override fun onRatingChanged(rating: Float, ratingCount: Long) {
        Logger.log("rating = $rating :: ratingCount = $ratingCount")
        // Falls back to an empty id when no product is loaded.
        val productIdOrEmptyId = reviewViewModel.product?.id ?: ""
        trackViewModel.logReviewScore(
                productIdOrEmptyId, rating, ratingCount, reviewViewModel.reviewStatus)
    }

    override val screenName: PageName get() {
        return PageName.REVIEW_LIST
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bottom navigation view is passed only on tablets running inside MainActivity; in
        // every other case it is null.
        val bottomNavView = context?.let { if (it.isTablet()) (activity as? MainActivity)?.getBottomNavView() else null }
        reviewUIHelper.handleActivityResult(requestCode, resultCode, data, binding.coordinatorLayout, bottomNavView) { reviewId ->
            reviewId?.let {
                EventBus.getDefault().postSticky(ReviewUpdateEvent(highlightedReviewId = reviewId))
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment, not the view, as owner, so they stay active across view
        // recreation and are attached before the first load.
        reviewViewModel.reviewListLiveData.observe(this) { it?.let(::handleListState) }
        reviewViewModel.infoCardLiveData.observe(this) { it?.let(::handleEvent) }
        // Built before loadReviews and before onViewCreated, where setupRecyclerView hands it to
        // the adapter.
        reviewUIHelper = ReviewListController(this, reviewViewModel, trackViewModel)
        loadReviews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the exit page view with the time since the view was created.
        trackEvent("exit")
    }

    /**
     * Runs on the main thread because it changes the adapter and triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNewReviewPosted(event: ReviewUpdateEvent) {
        // Other ReviewUpdateEvents are ignored and stay sticky.
        if (event.isNewReviewPosted) {
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event)
            Logger.log("onNewReviewPosted")
            reviewViewModel.pendingRefresh = true
            removeShareScoreCard(event.review)
            loadReviews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pagination stops while the screen is paused and restarts in onResume.
        pausePagination()
    }

    override fun onResume() {
        super.onResume()
        restartPagination()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is dropped with the view and added
        // again with the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        setupToolbar(view)
        setupRecyclerView()
        binding.swipeRefreshLayout.setOnRefreshListener { reviewViewModel.refreshReviews() }
        // The entry time is set right before the "entry" event, so the exit duration counts from
        // the creation of this view.
        entryTime = System.currentTimeMillis()
        trackEvent("entry")
    }
}
