/*
 * Shows a feedback form in settings: the user picks a subject from a dropdown filled from the view
 * model's options, types text, and submits it through FeedbackViewModel. The view model's
 * feedbackState LiveData drives renderState, which shows a loading overlay, disables the inputs
 * while loading, replaces the form with a result panel once submitted, and passes failures to the
 * host BaseActivity. Clicks on submit, back and the toolbar button are throttled RxView streams.
 * The chosen subject is kept in the view model, so it is read back into the dropdown when the view
 * is recreated.
 */
package app.feedback

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentSettingsFeedbackBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.feedback.FeedbackViewModel
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
class FeedbackSettingsFragment : BaseFeedbackFragment(R.layout.fragment_settings_feedback) {
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        FragmentSettingsFeedbackBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Scoped to the fragment rather than its view, so selectedOption and the feedback state
     * survive view recreation such as a rotation.
     */
    private val viewModel by viewModels<FeedbackViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)

        // Null emissions are skipped; every non-null state is rendered, observed with the fragment's
        // view lifecycle as owner.
        viewModel.feedbackState.observe(viewLifecycleOwner, Observer { state -> state?.let { renderState(it) } })

        // Dropdown rows show only option titles in the same order as feedbackOptions, so a clicked
        // position indexes straight back into that list.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_list_text,
            viewModel.feedbackOptions.map { it.title })

        // Restores the subject already kept in the view model, or shows none if nothing was chosen
        // yet.
        binding.textSelectedSubject.setText(viewModel.selectedOption?.title)
        binding.textSelectedSubject.setAdapter(adapter)
        binding.textSelectedSubject.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectedOption = viewModel.feedbackOptions[position]
        }
        // A limit of zero or below means no cap, so neither the counter maximum nor the length
        // filter is set; with a limit of 500 the counter shows n/500 and typing stops at 500
        // characters.
        if (viewModel.feedbackLimit > 0) {
            binding.inputLayoutUserFeedback.apply {
                counterMaxLength = viewModel.feedbackLimit
            }
            binding.inputUserFeedback.filters = arrayOf(InputFilter.LengthFilter(viewModel.feedbackLimit))
        }

        // throttleFirst lets the first click through and drops any others in the next 500 ms, so a
        // double tap sends one submission.
        RxView.clicks(binding.buttonSubmitFeedback)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Text is trimmed and a null or blank result is ignored, e.g. "  hi " submits "hi"
                // while "   " submits nothing.
                binding.inputUserFeedback.text?.toString()?.trim().orEmpty().let {
                    if (it.isNotEmpty()) viewModel.submitFeedback(it)
                }
            }
        // The button starts enabled only when a subject is already chosen; each rendered state
        // then sets it from the loading flag.
        binding.buttonSubmitFeedback.isEnabled = viewModel.selectedOption != null

        RxView.clicks(binding.buttonBackToSettings)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }
    }

    override val screenName: PageName get() = PageName.SETTINGS_FEEDBACK

    private fun setupToolbar(view: View) {
        view.findViewById<AppCompatTextView>(R.id.textTitle).text = resources.getString(R.string.menu_feedback)
        view.findViewById<ImageView>(R.id.buttonLeft).also { button ->
            button.visibility = View.VISIBLE
            RxView.clicks(button)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }
        }
        view.findViewById<CpgCastButton>(R.id.iconCast).also {
            setupCastButton(it)
        }
    }

    /**
     * Each call sets every control it touches from the state alone, so rendering the same state
     * twice gives the same screen.
     */
    private fun renderState(feedbackState: FeedbackState) {
        val isLoading = feedbackState is FeedbackState.LoadingState

        binding.overlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.buttonSubmitFeedback.isEnabled = !isLoading
        binding.inputUserFeedback.isEnabled = !isLoading
        binding.inputLayoutSelectSubject.isEnabled = !isLoading

        val isSubmitted = feedbackState is FeedbackState.SubmittedState
        binding.containerFeedback.visibility = if (isSubmitted) View.GONE else View.VISIBLE
        // Only a submitted state hides the form, clears the typed text and shows the result panel;
        // only FailedState reaches the error handler, which needs the host activity to be a
        // BaseActivity.
        if (isSubmitted) {
            binding.inputUserFeedback.setText("")
            binding.containerFeedbackSubmissionResult.visibility = View.VISIBLE
        } else if (feedbackState is FeedbackState.FailedState) {
            (requireActivity() as BaseActivity).handleError(feedbackState.errorInfo)
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from its view model.
         */
        fun create() = FeedbackSettingsFragment()
    }
}
