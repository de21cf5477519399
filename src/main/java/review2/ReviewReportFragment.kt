/*
 * Lets the user report a review by picking reasons from a list and writing a comment. onCreate
 * loads the product and the review from the arguments into the fragment-scoped ReviewViewModel and
 * observes its report state, which drives the loading indicator, the reason list, errors and
 * finishing. onViewCreated sets up the toolbar, adapter, comment input and submit button before
 * requesting the reasons. The fragment is the adapter's ContentListener, and both reason toggles
 * and text edits re-check whether submit is allowed. Submitting sends the comment to the ViewModel
 * and logs a tracking event through the activity-scoped TrackViewModel.
 */
package review2

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentReviewReportBinding
import com.telvilia.mobile.video.features.review.ReasonListState
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import playback.listeners.ContentListener
import myreview.ReportReasonItem
import myreview.ReviewReportAdapter
import app.content3.PageName
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.util.hideKeyboard

class ReviewReportFragment : ReviewBaseFragment(R.layout.fragment_review_report), ContentListener {

    private val binding by ViewBindingDelegates.eager(
        this,
        FragmentReviewReportBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * activityViewModels shares this instance with the host activity, while viewModels gives
     * reviewViewModel a lifetime tied to this fragment.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val reviewViewModel: ReviewViewModel by viewModels()
    private var adapter: ReviewReportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must be present in the bundle given to newInstance. A missing entry leaves
        // null, which submitReport treats as an empty id.
        reviewViewModel.product = arguments?.getParcelable("review.contentData")
        reviewViewModel.currentReview = arguments?.getParcelable("review.reviewData")
        // It is observed with the fragment rather than its view as owner, so it is registered once
        // per instance, and null states are skipped.
        reviewViewModel.reportLiveData.observe(
            this,
            Observer { state ->
                state?.let {
                    handleState(it)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupAdapter()
        setupCommentInput()
        setupSubmitButton()

        reviewViewModel.loadReportReasons()
    }

    private fun handleState(state: ReasonListState) {

        // Every non-Idle state hides the loader first, so the loader stays visible only in Idle.
        if (state !is ReasonListState.Idle) {
            hideLoading()
        }

        when (state) {
            is ReasonListState.Idle -> {
                showLoading()
            }

            is ReasonListState.ReasonListLoaded -> {
                adapter?.setItems(state.reasonList)
            }

            is ReasonListState.ReasonListError -> {
                showError(state.errorInfo)
            }

            is ReasonListState.Loading -> {
                // Receiving the Loading state closes the screen: the activity gets RESULT_OK and
                // then finishes.
                finishWithResult()
            }
        }
    }

    private fun finishWithResult() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupToolbar() {
        binding.topActionBar.run {
            textTitle.text = getString(R.string.label_report)
            TextViewCompat.setTextAppearance(textTitle, R.style.TextAppearance_App_Body1Bold)

            buttonLeft.apply {
                setImageResource(R.drawable.ic_close_white)
                visibility = View.VISIBLE

                // A throttled close acts like the system back button.
                ViewClickObservable.clicks(this)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe { requireActivity().onBackPressed() }
            }
        }
    }

    private fun setupAdapter() {
        // The fragment passes itself as the ContentListener, so taps on reasons reach onContent.
        adapter = ReviewReportAdapter(this).also {
            binding.reasonList.setAdapter(it)
        }
    }

    private fun setupCommentInput() {
        binding.apply {
            inputReportComment.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The custom hint shows only while the input is empty.
                        textReportCommentHint.isVisible = s.isNullOrEmpty()
                        s?.let {
                            // The 500-character limit matches refreshSubmitButton, so 501
                            // characters shows this error and also disables submit.
                            inputLayoutReportComment.error =
                                if (it.length > 500) getString(R.string.review_input_exceed) else null
                            refreshSubmitButton()
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
                )

                // The keyboard is hidden when the input loses focus.
                setOnFocusChangeListener { view, b ->
                    if (!b) {
                        view.hideKeyboard()
                    }
                }
            }
        }
    }

    private fun setupSubmitButton() {
        binding.buttonSubmitReport.run {
            ViewClickObservable.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The comment goes to the ViewModel first, and its outcome comes back through
                    // reportLiveData to handleState.
                    reviewViewModel.submitReport(binding.inputReportComment.text.toString())
                    submitReport()
                }
        }
    }

    /**
     * The adapter calls this for each tapped reason, and the button state is re-evaluated after
     * each toggle.
     */
    override fun onContent(reportItem: ReportReasonItem) {
        reviewViewModel.toggleReportItem(reportItem)
        refreshSubmitButton()
    }

    private fun refreshSubmitButton() {
        binding.buttonSubmitReport.run {
            // With 120 characters and two selected reasons the button is enabled, while 0 or 501
            // characters, or no reasons, disable it.
            isEnabled = binding.inputReportComment.length() in 1..500 &&
                reviewViewModel.selectedReports.size > 0
        }
    }

    override val screenName: PageName
        get() = PageName.REVIEW_REPORT

    private fun submitReport() {
        // The tracking event is logged only when both the product id and the review id are
        // non-empty.
        val programId = reviewViewModel.product?.id ?: ""
        val commentId = reviewViewModel.currentReview?.reviewId ?: ""
        if (programId.isNotEmpty() && commentId.isNotEmpty()) {
            trackViewModel.logReviewPlaybackAction(programId, commentId, "report_reviews")
        }
    }

    companion object {
        /**
         * The bundle is used as the arguments unchanged, so it must carry "review.contentData" and
         * "review.reviewData".
         */
        fun newInstance(intent: Bundle?): ReviewReportFragment {
            return ReviewReportFragment().apply {
                arguments = intent
            }
        }
    }
}
