/*
 * Lets the user write or edit a review made of a star rating, a comment and a spoiler flag, and
 * sends it through the review view model. onCreate copies the product, the existing review and a
 * submit-now flag from the arguments into the view model and observes its submit state.
 * onViewCreated wires the back handler, fills each input from the existing review, and submits at
 * once when the flag is set. Submit states drive a loading view, error messages or the result: a
 * snackbar and sticky event for a new review, or an activity result and finish for an edit.
 * Page-view logs mark entry and exit.
 */
package review2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.FragmentReviewWriteBinding
import com.telvilia.mobile.video.features.review.ReviewListController
import com.telvilia.mobile.video.features.review.ReviewState
import com.telvilia.mobile.video.features.review.ReviewUpdateEvent
import com.telvilia.mobile.video.features.review.ReviewViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import review.Review
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils
import app.util.hideKeyboard
import app.base.BaseFragment

import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.EventBus
class ReviewWriteFragment : BaseFragment(R.layout.fragment_review_write) {

  private val binding by ViewBindingDelegates2.viewBinding(
    this,
    FragmentReviewWriteBinding::class.java,
    ViewBindingMode.BIND,
    ViewBindingUtils.getNoOpCallback()
  )

  /**
   * Scoped to the host activity, so logging goes through the instance the activity and its other
   * fragments share.
   */
  private val trackViewModel: TrackViewModel by activityViewModels()

  // Made by the host activity's (Hilt) factory, as the review screens' other fragments take theirs.
  private val reviewViewModel by viewModels<ReviewViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

  /**
   * Set in onViewCreated and read by the exit event in onDestroy; it stays 0 until the view has
   * been created.
   */
  private var screenEnterTime = 0L

  /**
   * Stays enabled from construction, so every back press checks for unsaved edits first.
   */
  private val backPressedCallback =
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        val rating = binding.ratingBar.rating.toInt()
        val comment = binding.inputReviewComment.text.toString()
        val hasSpoiler = binding.switchSpoiler.isChecked

        // Any difference from the view model's copy of the review asks before leaving; the
        // callback stays enabled, so pressing back again asks again.
        if (reviewViewModel.hasReviewChanged(rating, comment, hasSpoiler)) {
          showDiscardDialog()
        } else {
          // Disabled first so the dispatcher skips this callback; otherwise the onBackPressed call
          // below would land back in handleOnBackPressed.
          isEnabled = false
          // With a save pending, the activity returns result code 1 with the review's list
          // position, so the caller can locate the changed item.
          if (reviewViewModel.isPendingSave) {
            activity?.run {
              setResult(
                1,
                Intent().apply {
                  putExtra(
                    "X_TOTAL_REVIEW_LIST_ITEM_POSITION",
                    reviewViewModel.currentReview?.itemPosition
                  )
                }
              )
              finish()
            }
          } else {
            requireActivity().onBackPressed()
          }
        }
      }
    }

  override val screenName: PageName get() = PageName.REVIEW_SUBMISSION

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    reviewViewModel.run {
      product = arguments?.getParcelable("review.contentData")
      currentReview = arguments?.getParcelable("review.reviewData")
      // Missing arguments or a missing key leave isSubmitting false.
      isSubmitting = arguments?.getBoolean("review.isNewReview") ?: false
      // Observed with the fragment as owner rather than viewLifecycleOwner, so it follows the
      // whole fragment lifecycle; null emissions are skipped.
      submitLiveData.observe(this@ReviewWriteFragment) {
        it?.let { handleUiState(it) }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    trackEvent("exit")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    setupToolbar(view)
    setupRatingBar()
    setupCommentInput()
    setupSpoilerToggle()
    setupPostButton()

    // Runs after the setup calls, so the submitted values are the ones just loaded from the
    // existing review.
    if (reviewViewModel.isSubmitting) {
      submitReview()
    }

    // Timing starts after setup, so the exit interval measures time spent on screen.
    screenEnterTime = System.currentTimeMillis()
    trackEvent("entry")
  }

  /**
   * Only exit sends an elapsed time, in whole seconds; entry sends 0. Example: entering at 10 000
   * ms and exiting at 73 500 ms gives 63 500 / 1000 = 63.
   */
  private fun trackEvent(type: String) {
    var timeInterval = 0L
    if (type == "exit") {
      timeInterval = (System.currentTimeMillis() - screenEnterTime) / 1000
    }
    trackViewModel.logPageView(
      pageName = screenName.pageName,
      domain = "user",
      position = timeInterval,
      pvAction = type,
    )
  }

  /**
   * ReviewEmpty counts as "request in progress" and shows the loader; every other state hides it
   * first, and states not listed do nothing more.
   */
  private fun handleUiState(uiState: ReviewState) {
    if (uiState !is ReviewState.ReviewEmpty) {
      hideLoading()
    }

    when (uiState) {
      is ReviewState.ReviewPosted -> {
        showResult(
          uiState.review,
          uiState.isNewReview,
          uiState.isRatingUpdated,
          uiState.isCommentUpdated,
          uiState.isSpoilerSettingUpdated
        )
      }

      is ReviewState.ReviewError -> {
        showSubmitError()
      }

      is ReviewState.ReviewDismissed -> {
        showBlacklistError()
      }

      is ReviewState.ReviewEmpty -> {
        showLoading()
      }

      else -> {
      }
    }
  }

  /**
   * A new review keeps the screen open; an edited review hands its data and the three change flags
   * back to the caller with RESULT_OK and closes the activity.
   */
  private fun showResult(
    review: Review?,
    isNewReview: Boolean,
    isRatingUpdated: Boolean,
    isCommentUpdated: Boolean,
    isSpoilerSettingUpdated: Boolean
  ) {
    if (isNewReview) {
      ReviewListController.showSnackbar(
        binding.root,
        message = getString(R.string.rating_posted)
      )
      // Sticky, so a subscriber that registers after this post still receives the latest event.
      EventBus.getDefault().postSticky(
        ReviewUpdateEvent(
          isNewReviewPosted = true,
          review = review
        )
      )
    } else {
      activity?.run {
        setResult(
          Activity.RESULT_OK,
          Intent().apply {
            putExtra("review.reviewData", review)
            putExtra("review.isRatingUpdated", isRatingUpdated)
            putExtra("review.isCommentUpdated", isCommentUpdated)
            putExtra("review.isSpoilerSettingUpdated", isSpoilerSettingUpdated)
          }
        )
        finish()
      }
    }
  }

  private fun setupToolbar(view: View) {
    view.findViewById<AppCompatTextView>(R.id.textTitle).run {
      text = reviewViewModel.product?.name ?: getString(R.string.label_review)
      TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Body1Bold)
    }
    // Closing goes through onBackPressed, so it passes the same unsaved-changes check as the
    // system back key.
    view.findViewById<ImageView>(R.id.buttonLeft).run {
      setImageResource(R.drawable.ic_close_white)
      visibility = View.VISIBLE
      // throttleFirst lets only the first click in each 500 ms window through, so a double tap
      // triggers one back press.
      RxView.clicks(this)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe {
          requireActivity().onBackPressed()
        }
    }
  }

  private fun setupPostButton() {
    RxView.clicks(binding.buttonPost)
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe {
        submitReview()

        // An empty or missing id becomes "", and the update action is logged only when both ids
        // are present, so a review with no reviewId yet is not logged.
        val productId = reviewViewModel.product?.id?.takeIf { it.isNotEmpty() } ?: ""
        val reviewId = reviewViewModel.currentReview?.reviewId?.takeIf { it.isNotEmpty() } ?: ""
        if (productId.isNotEmpty() && reviewId.isNotEmpty()) {
          trackViewModel.logReviewPlaybackAction(productId, reviewId, "update_reviews")
        }
      }
  }

  private fun setupRatingBar() {
    // No existing review gives 0, which the label maps to empty text.
    val rating = reviewViewModel.currentReview?.rating ?: 0
    binding.ratingBar.run {
      setListener(object : ReviewRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(rating: Float) {
          updateRatingLabel(rating.toInt())
        }
      })
      this.rating = rating.toFloat()
    }
    // Called directly as well as from the listener so the label matches the initial value.
    updateRatingLabel(rating)
  }

  private fun setupCommentInput() {
    binding.textReviewCommentHint.visibility =
      if (reviewViewModel.currentReview?.reviewText.isNullOrEmpty()) View.VISIBLE else View.GONE
    binding.inputReviewComment.run {
      addTextChangedListener(
        object : TextWatcher {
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

          // Example: 2001 characters shows the error and disables posting; 2000 clears both. A
          // comment of only spaces unchecks and disables the spoiler switch and greys its label.
          override fun afterTextChanged(s: Editable?) {
            binding.textReviewCommentHint.visibility =
              if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
            s?.let {
              // Comments are limited to 2000 characters
              binding.inputLayoutReviewComment.error =
                if (it.length > 2000) {
                  getString(R.string.review_input_exceed)
                } else {
                  null
                }
              binding.buttonPost.isEnabled = it.length <= 2000
              binding.switchSpoiler.run {
                if (it.trim().isEmpty()) {
                  isChecked = false
                }
                isEnabled = it.trim().isNotEmpty()
              }
              val spoilerColor = ContextCompat.getColor(
                requireContext(),
                if (binding.switchSpoiler.isEnabled) {
                  R.color.primary_text
                } else {
                  R.color.secondary_text
                }
              )
              binding.textSpoilerOption.setTextColor(spoilerColor)
            }
          }
        }
      )
      setOnFocusChangeListener(this@ReviewWriteFragment::onCommentFocusChanged)
      // Set after the watcher is attached, so the watcher also runs for the initial text and sets
      // the error, post button and spoiler state. setupSpoilerToggle runs later in onViewCreated
      // and applies the stored spoiler flag after this.
      setText(reviewViewModel.currentReview?.reviewText ?: "")
    }
  }

  private fun setupSpoilerToggle() {
    binding.switchSpoiler.run {
      setOnCheckedChangeListener(this@ReviewWriteFragment::onSpoilerToggled)
      // The listener is attached before this assignment so a change of state here also updates the
      // label.
      isChecked = reviewViewModel.currentReview?.hasSpoiler ?: false
    }
  }

  private fun showDiscardDialog() {
    // With no attached activity the method returns without showing a dialog; the discard action is
    // the one that leaves the screen.
    DialogHelper.createInfoDialog(
      info = DialogHelper.DialogInfo(
        activity = activity ?: return,
        title = getString(R.string.review_discard_dialog_title),
        content = getString(R.string.review_discard_dialog_message),
        action = getString(R.string.label_discard),
        action2 = getString(R.string.label_keep_writing),
        actionRunnable = Runnable { onDiscardConfirmed() },
      )
    )
  }

  private fun onDiscardConfirmed() {
    // Disabled so the following back press skips the unsaved-changes check and leaves the screen.
    backPressedCallback.isEnabled = false
    requireActivity().onBackPressed()
  }

  private fun showBlacklistError() {
    // Posting stays disabled until the next edit, when the text watcher enables it again for
    // comments of up to 2000 characters.
    binding.inputLayoutReviewComment.error =
      getString(R.string.error_msg_blacklist_keywords)
    binding.buttonPost.isEnabled = false
  }

  private fun showSubmitError() {
    DialogHelper.createInfoDialog(
      info = DialogHelper.DialogInfo(
        activity = activity ?: return,
        content = getString(R.string.review_submit_error_message),
        action = getString(R.string.button_try_again),
        actionRunnable = Runnable {
          // Retrying re-reads the views, so edits made while the dialog was open are included.
          retrySubmit()
        }
      )
    )
  }

  private fun retrySubmit() {
    submitReview()
  }

  private fun submitReview() {
    // The bar's float rating is cut down to an int, e.g. 3.5 is sent as 3.
    val rating = binding.ratingBar.rating.toInt()
    val comment = binding.inputReviewComment.text.toString()
    val hasSpoiler = binding.switchSpoiler.isChecked
    reviewViewModel.submitReview(rating, comment, hasSpoiler)
  }

  private fun updateRatingLabel(rating: Int) {
    // Values outside 1 to 5, including 0 for no rating, clear the label.
    binding.textRating.text = when (rating) {
      1 -> getString(R.string.rating_label_1)
      2 -> getString(R.string.rating_label_2)
      3 -> getString(R.string.rating_label_3)
      4 -> getString(R.string.rating_label_4)
      5 -> getString(R.string.rating_label_5)
      else -> ""
    }
  }

  private fun updateSpoilerLabel(checked: Boolean) {
    binding.textSpoilerOption.text = if (checked) {
      getString(R.string.review_spoiler_toggle_on)
    } else {
      getString(R.string.review_spoiler_toggle_off)
    }
  }

  private fun onCommentFocusChanged(view: View?, hasFocus: Boolean) {
    // Hides the keyboard when the comment field loses focus, such as when another control is
    // touched.
    if (!hasFocus) {
      view?.let { it.hideKeyboard() }
    }
  }

  private fun onSpoilerToggled(buttonView: CompoundButton?, isChecked: Boolean) {
    updateSpoilerLabel(isChecked)
  }

  companion object {

    /**
     * The bundle should carry the "review.contentData", "review.reviewData" and
     * "review.isNewReview" keys read in onCreate.
     */
    fun newInstance(bundle: Bundle?): ReviewWriteFragment {
      val fragment = ReviewWriteFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
