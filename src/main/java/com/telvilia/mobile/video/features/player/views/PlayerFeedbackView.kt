/*
 * A feedback overlay for the player: the user picks issues from a two-column grid and submits them
 * through the feedback view model, with playback details taken from the player view model passed
 * to setup. setup must run before show, because it stores the view models and subscribes to
 * submission state. Each observed state switches the overlay between its loading, submitted and
 * failed layouts. show fills the issue list from the support config only on its first run, and
 * later runs just clear the selections. close hides the overlay and notifies the owner, and both
 * listeners are dropped on detach.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.LayoutPlayerFeedbackBinding
import com.telvilia.mobile.video.features.feedback.FeedbackViewModel
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.player.PlayerViewModel
import app.model.Content
import app.player.list.FeedbackAdapter
import com.jakewharton.rxbinding.view.RxView
import app.util.formatDuration
import app.util.show
import app.feedback.FeedbackState
import app.bindingadapters.ActivityLauncher
import java.util.concurrent.TimeUnit
import app.util.hide

class PlayerFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = LayoutPlayerFeedbackBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These stay null until setup runs, so before then a submit click sends nothing and show
     * cannot load the issue list.
     */
    private var feedbackViewModel: FeedbackViewModel? = null
    private var playerViewModel: PlayerViewModel? = null
    private var livePlayerViewModel: LivePlayerViewModel? = null

    var onShowListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    /**
     * Set to true after the first show even when nothing was loaded, so the list is filled at most
     * once.
     */
    private var feedbackLoaded = false

    init {
        with(binding) {
            listIssue.layoutManager = GridLayoutManager(context, 2)
            // submit is only enabled while at least one issue is selected
            listIssue.adapter = FeedbackAdapter {
                // The callback receives the adapter, so two selected issues give a count of 2 and
                // enable the button, while zero disables it.
                buttonSubmitFeedback.isEnabled = it.data.count { it.selected } != 0
            }
            listIssue.addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_huge, offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_END))

            // throttleFirst lets the first click through and drops any others within 500 ms, so a
            // double tap cannot close or submit twice.
            RxView.clicks(buttonDone).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { close() }

            //submit feedbacks
            buttonSubmitFeedback.isEnabled = false
            RxView.clicks(buttonSubmitFeedback).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // playerViewModel is checked first, so if both are set the on-demand path wins. If
                // the title is not a Content, nothing is submitted.
                when {
                    // Preferred audio falls back from the current track to the first audio track,
                    // and then to the lowercased "NONE".
                    playerViewModel != null -> {
                        (playerViewModel?.titleMetadata()?.mainTitle as? Content)?.let { contentTitle ->
                            feedbackViewModel?.submitPlayerFeedback(
                                playbackPosition = playerViewModel!!.playbackPosition.formatDuration(),
                                listContent = contentTitle.analytics,
                                content = contentTitle,
                                isFavorite = playerViewModel!!.isLiveContent,
                                listRowPosition = playerViewModel!!.qualityIndex,
                                preferredAudio = playerViewModel!!.currentTrackId ?: playerViewModel!!.audioTracks.firstOrNull()
                                ?: "NONE".lowercase(),
                                preferredSub = playerViewModel!!.subtitleLanguage()
                                        ?: "NONE".lowercase(),
                                issues = (listIssue.adapter as FeedbackAdapter).data.filter { it.selected }
                            )
                        }
                    }
                    // The live path sends only the position, content, quality index and selected
                    // issues, and converts the position to Long before formatting.
                    livePlayerViewModel != null -> {
                        (livePlayerViewModel?.currentMetadata?.liveContent as? Content)?.let { contentTitle ->
                            feedbackViewModel?.submitPlayerFeedback(
                                playbackPosition = livePlayerViewModel!!.playbackPosition.toLong().formatDuration(),
                                liveContent = contentTitle,
                                listRowPosition = livePlayerViewModel!!.qualityIndex,
                                issues = (listIssue.adapter as FeedbackAdapter).data.filter { it.selected }
                            )
                        }
                    }
                }
            }

            RxView.clicks(buttonBackToPlayer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { close() }
        }
    }

    /**
     * Loading shows only the spinner, submitted shows the result and the done button, and failed
     * restores the form.
     */
    private fun renderSubmissionState(state: FeedbackState) {
        when (state) {
            is FeedbackState.LoadingState -> {
                binding.viewFeedbackSubmissionLoading.show()
                binding.buttonDone.hide()
                binding.containerFeedbackSubmissionResult.hide()
                binding.textTitle.hide()
                binding.textDesc.hide()
                binding.listIssue.hide()
                binding.buttonSubmitFeedback.hide()
            }
            is FeedbackState.SubmittedState -> {
                binding.viewFeedbackSubmissionLoading.hide()
                binding.containerFeedbackSubmissionResult.show()
                binding.buttonDone.show()
                binding.textTitle.hide()
                binding.textDesc.hide()
                binding.listIssue.hide()
                binding.buttonSubmitFeedback.hide()
            }
            is FeedbackState.FailedState -> {
                // The adapter data is not touched here, so after a failure the user's selected
                // issues remain for another attempt, and the error goes to the hosting
                // BaseActivity.
                binding.viewFeedbackSubmissionLoading.hide()
                binding.buttonDone.show()
                binding.textTitle.show()
                binding.textDesc.show()
                binding.listIssue.show()
                binding.buttonSubmitFeedback.show()
                (ActivityLauncher.findActivity(context) as? BaseActivity)?.handleError(state.errorInfo)
            }
        }
    }

    /**
     * The visibility guard makes onCloseListener fire once per showing, even if both the done
     * button and the back button trigger close.
     */
    fun close() {
        if (visibility != View.VISIBLE) return
        hide()
        onCloseListener?.invoke()
    }

    fun setup(feedbackViewModel: FeedbackViewModel, playerViewModel: PlayerViewModel? = null, livePlayerViewModel: LivePlayerViewModel? = null) {
        this.feedbackViewModel = feedbackViewModel
        this.playerViewModel = playerViewModel
        this.livePlayerViewModel = livePlayerViewModel

        (ActivityLauncher.findActivity(context) as? BaseActivity)?.let {
            // The observer is bound to the activity's lifecycle and is added only when the context
            // resolves to a BaseActivity; otherwise no state is ever rendered.
            feedbackViewModel.feedbackState.observe(it, Observer { state ->
                state?.let { renderSubmissionState(it) }
            })
        }

        binding.containerFeedbackSubmissionResult.hide()
        binding.viewFeedbackSubmissionLoading.hide()
    }

    /**
     * Returning early while visible keeps an open overlay's current selection from being wiped.
     */
    fun show() {
        if (visibility == View.VISIBLE) return
        binding.containerFeedbackSubmissionResult.hide()
        binding.viewFeedbackSubmissionLoading.hide()
        binding.buttonDone.show()
        binding.textTitle.show()
        binding.textDesc.show()
        binding.listIssue.show()
        binding.buttonSubmitFeedback.show()
        // The button starts disabled because the selections below are either freshly loaded or all
        // cleared.
        binding.buttonSubmitFeedback.isEnabled = false
        (binding.listIssue.adapter as FeedbackAdapter).let {
            if (!feedbackLoaded) {
                feedbackViewModel?.let { viewModel ->
                    it.data.clear()
                    // If getSupportConfig returns null, the list stays empty after the clear
                    // above.
                    viewModel.getSupportConfig()?.let { supportConfig ->
                        it.setTrackId(supportConfig.code)
                        it.data.addAll(supportConfig.info)
                    }
                }
                feedbackLoaded = true
            } else {
                it.data.forEach { option ->
                    option.selected = false
                }
            }
            // Both branches may change every item, so the whole list is refreshed.
            it.notifyDataSetChanged()
        }
        (this as View).show()
        onShowListener?.invoke()
    }

    /**
     * The callbacks are released when the view leaves the window, so the owner must set them again
     * if the view is reattached.
     */
    override fun onDetachedFromWindow() {
        this.onCloseListener = null
        this.onShowListener = null
        super.onDetachedFromWindow()
    }
}
