/*
 * Backs the feedback and playback-issue screens. Subjects and the character limit come from remote
 * config at construction, and the first subject is preselected. Each submission runs in
 * viewModelScope and reports progress through feedbackState. Player reports send their errors to
 * the default EventBus instead.
 */
package com.telvilia.mobile.video.features.feedback

import androidx.lifecycle.viewModelScope
import app.auth.AppPreferences
import app.auth.RemoteConfigRepository
import app.auth.VideoRequestService
import app.base.BaseViewModel
import app.feedback.FeedbackState
import app.model.Content
import app.model.FeedbackOption
import app.model.PlayerFeedbackOption
import app.model.PlayerIssue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.zenlevel.Result

class FeedbackViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val settingsRepository: AppPreferences,
    private val supportRepository: VideoRequestService
) : BaseViewModel() {

    /**
     * Read once at construction, so later remote-config changes apply only to a new instance.
     */
    val feedbackLimit: Int =
        remoteConfigRepository.getFeedbackCharLimit()
    var selectedOption: FeedbackOption? = null
    var feedbackOptions: List<FeedbackOption> = emptyList()
        private set
    val feedbackState = LiveEvent<FeedbackState>()

    init {
        // Subjects are fetched for the current language. An empty list leaves selectedOption null,
        // which makes submitFeedback a no-op until the UI sets one.
        feedbackOptions = remoteConfigRepository.getFeedbackSubjects(settingsRepository.getLanguage())
        selectedOption = if (feedbackOptions.isNotEmpty()) feedbackOptions[0] else null
    }

    fun getSupportConfig(): PlayerIssue? {
        return remoteConfigRepository.getPlayerIssues(settingsRepository.getLanguage())
    }

    fun submitFeedback(description: String) {
        // Returns without touching feedbackState, so the UI gets no signal for a missing subject
        // or empty text. Whitespace-only text still passes.
        if (selectedOption == null || description.isEmpty()) {
            return
        }

        Logger.log("Submit feedback: $selectedOption || $description")
        viewModelScope.launch {
            feedbackState.setValue(FeedbackState.LoadingState)

            val result = supportRepository.sendFeedback(
                "1.100.2-b52307",
                325,
                selectedOption!!,
                description
            )

            // If the result is neither Success nor Error, nothing follows LoadingState.
            if (result is Result.Success) {
                val ticket = result.data
                Logger.log("Feedback ticket id: ${ticket.id} || ${ticket.requesterId}")
                feedbackState.setValue(FeedbackState.SubmittedState)
            }

            if (result is Result.Error) {
                feedbackState.setValue(FeedbackState.FailedState(result.errorInfo))
            }
        }
    }

    /**
     * Unlike submitFeedback, this has no input guard, so an empty issues list is still sent.
     */
    fun submitPlayerFeedback(playbackPosition: String, liveContent: Content, listRowPosition: Int, issues: List<PlayerFeedbackOption>) {
        viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            feedbackState.value = FeedbackState.LoadingState
            val result = supportRepository.sendLiveIssueReport(
                playbackPosition,
                liveContent,
                listRowPosition,
                "1.100.2-b52307",
                325,
                issues
            )
            // A failure never reaches feedbackState as FailedState, and success sets no state
            // inside the coroutine.
            if (result is Result.Error) {
                EventBus.getDefault().post(result.errorInfo)
            }
        }
        // Runs right after launch, not after the request. Called on the main thread,
        // viewModelScope's immediate dispatcher emits LoadingState first, then suspends on the
        // send. SubmittedState follows even when the request later fails, since a failure only
        // goes to EventBus.
        feedbackState.value = FeedbackState.SubmittedState
    }

    /**
     * When listContent is null, the played content is sent in its place, so opening content
     * outside a list passes content twice.
     */
    fun submitPlayerFeedback(
        playbackPosition: String,
        listContent: Content?,
        content: Content,
        isFavorite: Boolean,
        listRowPosition: Int,
        preferredAudio: String,
        preferredSub: String,
        issues: List<PlayerFeedbackOption>
    ) {
        viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            feedbackState.value = FeedbackState.LoadingState
            val result = supportRepository.sendVideoIssueReport(
                playbackPosition,
                listContent ?: content,
                content,
                isFavorite,
                listRowPosition,
                preferredAudio,
                preferredSub,
                "1.100.2-b52307",
                325,
                issues
            )
            if (result is Result.Error) {
                EventBus.getDefault().post(result.errorInfo)
            }
        }
        // As in the live report, this is set right after launch, not after the send finishes.
        feedbackState.value = FeedbackState.SubmittedState
    }
}
