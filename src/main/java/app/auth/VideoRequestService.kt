/*
 * Declares three ways to send a support request: a video issue report, a live issue report and
 * general feedback. Each call returns a Result wrapping a Zendesk support Request.
 */
package app.auth

import app.model.Content
import app.model.FeedbackOption
import app.model.PlayerFeedbackOption
import app.zenlevel.Result
import zendesk.support.Request

interface VideoRequestService {
    /**
     * parent may be null, and audio and subtitle preferences are optional; the live variant below
     * takes neither.
     */
    suspend fun sendVideoIssueReport(playbackPosition: String, parent: Content?, content: Content, isDownloaded: Boolean, preferredPeakBitrate: Int, preferredAudio: String?, preferredSub: String?, appVersion: String, appVersionCode: Int, issues: List<PlayerFeedbackOption>): Result<Request>

    suspend fun sendFeedback(
        appVersion: String,
        appVersionCode: Int,
        feedbackSubject: FeedbackOption,
        description: String
    ): Result<Request>

    suspend fun sendLiveIssueReport(playbackPosition: String, liveContent: Content, preferredPeakBitrate: Int, appVersion: String, appVersionCode: Int, issues: List<PlayerFeedbackOption>): Result<Request>
}
