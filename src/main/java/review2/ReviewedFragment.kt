/*
 * Shows a paged list of the profile's reviews with the status REVIEWED and keeps the list in step
 * with single-card results. onCreate sets the status and the unreviewed count on the
 * fragment-scoped MyReviewViewModel. It also builds the ReviewListController that the cards call
 * back into. onViewCreated wires the list, the paging scroll listener and the swipe refresh, then
 * starts two observers: whole-list states from MyReviewViewModel and per-card results from
 * ReviewViewModel. Activity results and dialog cleanup both go through the same controller.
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
import com.telvilia.mobile.video.databinding.FragmentReviewedBinding
import com.telvilia.mobile.video.features.review.MyReviewState
import com.telvilia.mobile.video.features.review.MyReviewViewModel
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import myreview.MyReviewAdapter
import playback.listeners.CompletionListener

/**
 * The "reviewed" tab of my reviews: the profile's own reviews, newest first. A card's menu edits or
 * deletes the review; with none written yet, the empty card leads to the "to review" tab when
 * there are titles waiting.
 */
class ReviewedFragment : BaseFragment(R.layout.fragment_reviewed) {

    private val binding: FragmentReviewedBinding by viewBinding()
    // Fragment-scoped, made by the host activity's (Hilt) factory.
    private val myReviewViewModel: MyReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Scoped to this fragment, like myReviewViewModel, so this tab's card results arrive only on
     * this instance's infoCardLiveData.
     */
    private val reviewViewModel: ReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Activity-scoped: every fragment of the same activity gets this same instance.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Kept nullable so onDestroyView can drop it; the observers below use their own local
     * listAdapter instead.
     */
    private var adapter: MyReviewAdapter? = null
    /**
     * Set in onCreate, so onActivityResult and onDestroy must not run before onCreate has.
     */
    private lateinit var reviewListController: ReviewListController

    override val screenName: PageName
        get() = PageName.MY_REVIEW

    // The empty card's button switches to the "to review" tab.
    private val emptyCardListener = object : CompletionListener {
        // If the parent is not a MyReviewFragment, the safe cast gives null and the tap does
        // nothing.
        override fun onComplete() {
            (parentFragment as? MyReviewFragment)?.showToReviewTab()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before the first refresh() in onViewCreated, so the view model already holds
        // this tab's status when that load starts.
        myReviewViewModel.reviewStatus = STATUS
        // A fragment made without newInstance has no arguments, and the count is then 0.
        myReviewViewModel.totalUnreviewedCount = arguments?.getInt(KEY_TOTAL_UNREVIEWED) ?: 0
        reviewListController = ReviewListController(this, reviewViewModel, trackViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listAdapter = MyReviewAdapter(
            cardListener = reviewListController,
            emptyCardListener = emptyCardListener
        )
        adapter = listAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listReviewed.layoutManager = layoutManager
        binding.listReviewed.adapter = listAdapter
        binding.listReviewed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires on every scroll step, so once the last visible position is at
                // or past the threshold, loadNextPage is called on each further step.
                if (layoutManager.findLastVisibleItemPosition() >= myReviewViewModel.getPrefetchThreshold()) {
                    myReviewViewModel.loadNextPage()
                }
            }
        })
        // The root of this layout is the swipe-to-refresh container, so pulling it reloads from
        // the first page.
        binding.root.setOnRefreshListener { refresh() }

        myReviewViewModel.reviewListLiveData.observe(viewLifecycleOwner) { state ->
            binding.root.isRefreshing = state is MyReviewState.Loading
            // Only Loaded states change the list; Loading only drives the spinner above.
            if (state is MyReviewState.Loaded) {
                // The isFirstPage flag is passed on with each page.
                listAdapter.appendPage(state.myReviewList, state.isFirstPage)
            }
        }
        // A deleted review leaves the list; an edited one is shown with its new text.
        reviewViewModel.infoCardLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ReviewState.ReviewDeleted -> {
                    // The same position is removed from the view model and from the adapter, so
                    // later positions keep matching between the two.
                    myReviewViewModel.removeItem(state.itemPosition)
                    listAdapter.removeItem(state.itemPosition)
                    // When the deleted card was the last one, the list is loaded again from its
                    // first page.
                    if (listAdapter.itemCount == 0) refresh()
                }
                is ReviewState.ReviewEdited -> listAdapter.setItem(state.review, state.itemPosition)
                is ReviewState.ReviewError -> showError(state.errorInfo)
                else -> {
                }
            }
        }
        // Runs on every view creation, so a recreated view always starts from the first page.
        refresh()
    }

    override fun onDestroyView() {
        // Only the field is cleared; the observers stop on their own with viewLifecycleOwner.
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
        // view is null once the view is gone, and it is passed to the controller as it is.
        reviewListController.handleActivityResult(requestCode, resultCode, data, view)
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        myReviewViewModel.refresh()
    }

    companion object {
        const val STATUS = "REVIEWED"
        private const val KEY_TOTAL_UNREVIEWED = "total_unreviewed"

        /**
         * The count travels in the arguments, so it is still there when the fragment is recreated
         * and onCreate reads it again.
         */
        fun newInstance(totalUnreviewed: Int): ReviewedFragment = ReviewedFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TOTAL_UNREVIEWED, totalUnreviewed) }
        }
    }
}
