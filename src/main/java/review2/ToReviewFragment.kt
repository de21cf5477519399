/*
 * Shows a paged list of titles with the status UNREVIEWED, wired much like the reviewed tab but
 * without an empty card or per-card patching. onCreate sets the status on the fragment-scoped
 * MyReviewViewModel and builds one ReviewListController. The adapter sends both share-score and
 * card events to that controller. ReviewViewModel is watched only for errors. The list is brought
 * up to date by reloading it from the first page after every activity result.
 */
package review2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentToReviewBinding
import com.telvilia.mobile.video.features.review.MyReviewState
import com.telvilia.mobile.video.features.review.MyReviewViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import myreview.MyReviewAdapter

/**
 * The "to review" tab of my reviews: titles the profile watched and has not rated yet. Picking
 * stars on a card opens the write screen in rating mode; once the rating is posted the list
 * reloads without that title.
 */
class ToReviewFragment : BaseFragment(R.layout.fragment_to_review) {

    private val binding: FragmentToReviewBinding by viewBinding()
    // Fragment-scoped, made by the host activity's (Hilt) factory.
    private val myReviewViewModel: MyReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Fragment-scoped, so card results from the other tab never reach this observer.
     */
    private val reviewViewModel: ReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Activity-scoped: shared with every fragment of the same activity.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    private var adapter: MyReviewAdapter? = null
    /**
     * Set in onCreate; onActivityResult and onDestroy rely on it being set.
     */
    private lateinit var reviewListController: ReviewListController

    override val screenName: PageName
        get() = PageName.MY_REVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the refresh() at the end of onViewCreated, which loads this status.
        myReviewViewModel.reviewStatus = STATUS
        reviewListController = ReviewListController(this, reviewViewModel, trackViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One controller fills both listener slots; no emptyCardListener is passed here.
        val listAdapter = MyReviewAdapter(
            shareScoreListener = reviewListController,
            cardListener = reviewListController
        )
        adapter = listAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Checked on every scroll step, so loadNextPage is called again on each step while
                // the last visible position is at or past the threshold.
                if (layoutManager.findLastVisibleItemPosition() >= myReviewViewModel.getPrefetchThreshold()) {
                    myReviewViewModel.loadNextPage()
                }
            }
        })
        // Pull to refresh reloads from the first page.
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        myReviewViewModel.reviewListLiveData.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = state is MyReviewState.Loading
            if (state is MyReviewState.Loaded) {
                // Each Loaded state hands its page to the adapter together with the isFirstPage
                // flag.
                listAdapter.appendPage(state.myReviewList, state.isFirstPage)
            }
        }
        // Every other card result is ignored here; the refresh in onActivityResult reloads the
        // list instead.
        reviewViewModel.infoCardLiveData.observe(viewLifecycleOwner) { state ->
            if (state is ReviewState.ReviewError) showError(state.errorInfo)
        }
        // The first load of each created view.
        refresh()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        reviewListController.releaseDialogs()
        super.onDestroy()
    }

    @Deprecated("Results of the review screens come back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reviewListController.handleActivityResult(requestCode, resultCode, data, view)
        // Runs after every result, whatever the request code or result code, and only after the
        // controller has handled it.
        refresh()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        myReviewViewModel.refresh()
    }

    companion object {
        /**
         * The status string this tab writes into the view model in onCreate.
         */
        const val STATUS = "UNREVIEWED"

        fun newInstance(): ToReviewFragment = ToReviewFragment()
    }
}
