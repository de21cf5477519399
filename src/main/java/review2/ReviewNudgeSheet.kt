/*
 * Shows a bottom-sheet dialog that asks the user to rate a piece of content. newInstance packs a
 * review id and a parcelable content into the arguments, and setupViews reads them back to fill
 * the message and wire the close icon and rating bar. Once the view is created, a one-shot layout
 * listener forces the sheet fully expanded, and onDestroyView removes that listener if it is still
 * registered. A nonzero rating is passed to ratingListener after a short delay and then closes the
 * sheet. dismissListener hears onSheetAttached from onAttach, and onDismiss both from closeSheet
 * and from onDetach.
 */
package review2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.review.card.ReviewContent
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.ItemReviewNudgeBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import playback.listeners.MetricsListener
import java.util.concurrent.TimeUnit

class ReviewNudgeSheet : BottomSheetDialogFragment() {

    /**
     * onSheetAttached is called from onAttach, and onDismiss is called from both closeSheet and
     * onDetach.
     */
    interface DismissListener {
        fun onDismiss()

        fun onSheetAttached()
    }

    /**
     * True from onAttach until onDetach, and only this class can set it.
     */
    var isAttached = false
        private set
    private lateinit var rootView: View
    /**
     * Kept so that onDestroyView can remove the expand listener when the view is torn down before
     * its first layout pass.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var dismissListener: DismissListener? = null
    private lateinit var binding: ItemReviewNudgeBinding
    /**
     * Receives the chosen rating together with the review id and content, so the host must set it
     * before the user rates.
     */
    var ratingListener: MetricsListener? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        dismissListener?.onSheetAttached()
        isAttached = true
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemReviewNudgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onDestroyView() {
        // rootView is assigned only at the end of onViewCreated, and the check keeps a
        // never-created view from throwing UninitializedPropertyAccessException.
        if (::rootView.isInitialized) {
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        dismissListener?.onDismiss()
        isAttached = false
    }

    override fun onResume() {
        super.onResume()
        // In landscape the window is narrowed to a third of the screen width at full height, so a
        // 2400 px wide screen gives 800 px.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = resources.displayMetrics.widthPixels / 3
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The listener removes itself on the first layout, then finds the Material sheet container
        // and expands it. The cast relies on BottomSheetDialogFragment creating a
        // BottomSheetDialog.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout?>(
                    MaterialR.id.design_bottom_sheet
                )
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }.also { layoutListener = it }
        )
        rootView = view
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    /**
     * Notifies the listener directly after dismiss() rather than waiting for detach.
     */
    private fun closeSheet() {
        dismiss()
        dismissListener?.onDismiss()
    }

    private fun setupViews() {

        // throttleFirst drops clicks within 500 ms of an accepted one, so a double tap closes only
        // once.
        ViewClickObservable.clicks(binding.iconClose)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { this.closeSheet() }

        // Missing arguments give an empty id and null content, and the message then shows an empty
        // name.
        val reviewId = arguments?.getString("review.reviewId") ?: ""
        val content = arguments?.getParcelable<ReviewContent?>("review.contentData")

        binding.message.text = String.format(getString(R.string.rating_nudge_message), content?.name ?: "")

        binding.ratingBar.setListener(object : ReviewRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Float) {
                // A zero rating is ignored and triggers neither metrics nor closing.
                if (rating == 0f) return
                // The 200 ms delay keeps the chosen stars visible before the metrics call and the
                // close. The -1 is passed through unchanged.
                binding.ratingBar.postDelayed({
                    ratingListener?.onMetrics(rating, reviewId, content, -1)
                    closeSheet()
                }, 200L)
            }
        }
        )
    }

    companion object {
        /**
         * These keys must match the ones read in setupViews.
         */
        fun newInstance(reviewId: String, reviewContent: ReviewContent): ReviewNudgeSheet {
            return ReviewNudgeSheet().apply {
                val args = Bundle()
                args.putString("review.reviewId", reviewId)
                args.putParcelable("review.contentData", reviewContent)
                arguments = args
            }
        }
    }
}
