/*
 * Creates Zendesk support tickets for event playback issues, content playback issues and free-form
 * feedback. It turns the SDK's callback-based createRequest into suspend calls. Each send method
 * fills a CreateRequest with a subject and a plain-text description built from the caller's
 * values, the AccountManager account and profile ids, device details and Widevine info. It then
 * sets the shared form id, the tags and one custom field. A callback resumes the caller with
 * Success or with an Error coded AN-ZDK-GNR, and a missing provider yields that same error
 * immediately.
 */
package app.auth

import app.config.AccountManager
import app.zenlevel.Result
import logging.Logger
import app.model.Content
import app.model.FeedbackOption
import app.model.PlayerFeedbackOption
import app.util.normalizeWords
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.Support

class ZendeskFeedbackService(val accountManager: AccountManager) : VideoRequestService {
  /**
   * Looked up once at construction. If Support has no provider then, this stays null and every
   * send method returns the provider-unavailable error.
   */
  private var requestProvider: RequestProvider? = Support.INSTANCE.provider()?.requestProvider()

  companion object {
    private const val FEEDBACK_ATTRIBUTE_ID = 900007690523L
    private const val TICKET_FORM_ID = 900001102403L
  }

  /**
   * Builds a new list on each call, holding a single custom field.
   */
  private fun buildCustomFields(): List<CustomField> = arrayListOf(CustomField(FEEDBACK_ATTRIBUTE_ID, "Feedback"))

  private fun buildWidevineInfo(): String {
    val isWidevineAvailable = DrmInfo.isWidevineAvailable
    // The security level is only queried when Widevine is available
    val securityLevel = isWidevineAvailable.takeIf { it }?.let { DrmInfo.securityLevel } ?: "unavailable"
    // Example: with Widevine absent both lines read unavailable; otherwise the second line shows
    // DrmInfo.securityLevel.
    return "Widevine Available: ${if (isWidevineAvailable) "available" else "unavailable"}\n" +
      "Widevine Security Level: $securityLevel"
  }

  /**
   * Resumes the suspended send exactly once with the SDK outcome. Resuming a suspendCoroutine
   * continuation twice throws, so each callback path resumes only once.
   */
  private class PlayerFeedbackCallback(private val continuation: Continuation<Result<Request>>) :
    ZendeskCallback<Request>() {
    override fun onSuccess(request: Request) {
      continuation.resume(Result.Success(request))
    }

    override fun onError(error: ErrorResponse) {
      Logger.error("Create player feedback ticket error ${error.reason}")
      continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", error.reason)))
    }
  }

  /**
   * Behaves like PlayerFeedbackCallback, log text included; only sendLiveIssueReport passes it.
   */
  private class EventFeedbackCallback(private val continuation: Continuation<Result<Request>>) :
    ZendeskCallback<Request>() {
    override fun onSuccess(request: Request) {
      continuation.resume(Result.Success(request))
    }

    override fun onError(error: ErrorResponse) {
      Logger.error("Create player feedback ticket error ${error.reason}")
      continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", error.reason)))
    }
  }

  override suspend fun sendLiveIssueReport(
    playbackPosition: String,
    liveContent: Content,
    preferredPeakBitrate: Int,
    appVersion: String,
    appVersionCode: Int,
    issues: List<PlayerFeedbackOption>
  ): Result<Request> = suspendCoroutine { continuation ->
    val request = CreateRequest()
    request.subject = "Event Player Feedback"
    var issuesStr = ""

    // Numbers issues from 1, one per line. Issues A and B give "1. A: infoA" and "2. B: infoB". An
    // empty list leaves nothing under the issues heading.
    issues.forEachIndexed { index, feedback ->
      issuesStr += "${index + 1}. ${feedback.title}: ${feedback.info}\n"
    }

    // When slug is null, the title falls back to the content id.
    request.description =
      "Id: ${liveContent.backgroundId}" +
        "\nTitle: ${liveContent.slug ?: liveContent.id}" +
        "\nBitrate selected: $preferredPeakBitrate " +
        "\nPlay Position: $playbackPosition" +
        "\nContent Type: ${liveContent.kind}" +
        "\nAccount Id: ${accountManager.accountId}" +
        "\nProfile Id: ${accountManager.profileId}" +
        "\nApp Version: $appVersion($appVersionCode)" +
        "\nDevice Info: ${android.os.Build.BRAND.normalizeWords()} ${android.os.Build.MODEL} (Android ${android.os.Build.VERSION.RELEASE})\n" +
        buildWidevineInfo() +
        "\nissues:\n$issuesStr\n"
    // Form id, tags and custom field match sendVideoIssueReport; only the subject, description and
    // callback class differ.
    request.ticketFormId = TICKET_FORM_ID
    request.tags = listOf("feedback_ott", "ott_zddelimiter_ott_con_zddelimiter_ott_con_vod")
    request.customFields = buildCustomFields()

    // createRequest returns Unit, so the elvis fallback runs only when requestProvider is null.
    // With a provider, the callback alone resumes the continuation.
    requestProvider?.createRequest(request, EventFeedbackCallback(continuation))
      ?: continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", "Request provider unavailable")))
  }

  override suspend fun sendVideoIssueReport(
    playbackPosition: String,
    parent: Content?,
    content: Content,
    isDownloaded: Boolean,
    preferredPeakBitrate: Int,
    preferredAudio: String?,
    preferredSub: String?,
    appVersion: String,
    appVersionCode: Int,
    issues: List<PlayerFeedbackOption>
  ): Result<Request> = suspendCoroutine { continuation ->
    val request = CreateRequest()
    request.subject = "Player Feedback"
    var issuesStr = ""

    issues.forEachIndexed { index, feedback ->
      issuesStr += "${index + 1}. ${feedback.title}: ${feedback.info}\n"
    }

    // Empty when parent is null, so the description then opens with two newlines before the Id
    // line.
    val parentData = parent?.let {
      "Parent Id: ${parent.backgroundId}" +
        "\nParent Title   : ${parent.slug ?: parent.id}"
    } ?: ""

    // Audio and subtitle are nullable and print as the text null when absent. Playback Type reads
    // Download only when isDownloaded is true, otherwise Streaming.
    request.description =
      "\n$parentData" +
        "\nId: ${content.backgroundId}" +
        "\nTitle: ${content.slug ?: content.id}" +
        "\nAudio selected: $preferredAudio" +
        "\nSubtitle selected: $preferredSub" +
        "\nBitrate selected: $preferredPeakBitrate " +
        "\nPlay Position: $playbackPosition" +
        "\nPlayback Type: ${isDownloaded.takeIf { it }?.let { "Download" } ?: "Streaming"}" +
        "\nAccount Id: ${accountManager.accountId}" +
        "\nProfile Id: ${accountManager.profileId}" +
        "\nApp Version: $appVersion($appVersionCode)" +
        "\nDevice Info: ${android.os.Build.BRAND.normalizeWords()} ${android.os.Build.MODEL} (Android ${android.os.Build.VERSION.RELEASE})\n" +
        buildWidevineInfo() +
        "\nissues:\n$issuesStr\n"
    request.ticketFormId = TICKET_FORM_ID
    request.tags = listOf("feedback_ott", "ott_zddelimiter_ott_con_zddelimiter_ott_con_vod")
    request.customFields = buildCustomFields()

    // Uses the same single-resume rule as sendLiveIssueReport: the provider's callback or the
    // null-provider fallback, never both.
    requestProvider?.createRequest(request, PlayerFeedbackCallback(continuation))
      ?: continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", "Request provider unavailable")))
  }

  /**
   * Same resume pattern as the player callbacks with its own log message; only sendFeedback passes
   * it.
   */
  private class FeedbackTicketCallback(private val continuation: Continuation<Result<Request>>) :
    ZendeskCallback<Request>() {
    override fun onSuccess(request: Request) {
      continuation.resume(Result.Success(request))
    }

    override fun onError(error: ErrorResponse) {
      Logger.error("Create feedback ticket error ${error.reason}")
      continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", error.reason)))
    }
  }

  override suspend fun sendFeedback(
    appVersion: String,
    appVersionCode: Int,
    feedbackSubject: FeedbackOption,
    description: String
  ): Result<Request> =
    suspendCoroutine { continuation ->
      val request = CreateRequest()
      // Subject and second tag both come from the chosen FeedbackOption, whereas the player
      // reports use fixed subjects and tags. The free text goes under the Issues heading
      // unchanged.
      request.subject = feedbackSubject.title
      request.description =
        "\nAccount Id: ${accountManager.accountId}" +
          "\nProfile Id: ${accountManager.profileId}" +
          "\nApp Version: $appVersion($appVersionCode)" +
          "\nDevice Info: ${android.os.Build.BRAND.normalizeWords()} ${android.os.Build.MODEL} (Android ${android.os.Build.VERSION.RELEASE})\n" +
          buildWidevineInfo() +
          "\nIssues:\n$description\n"
      request.ticketFormId = TICKET_FORM_ID
      request.tags = listOf("feedback_ott", feedbackSubject.tag)
      request.customFields = buildCustomFields()

      requestProvider?.createRequest(request, FeedbackTicketCallback(continuation))
        ?: continuation.resume(Result.Error(ErrorInfo("AN-ZDK-GNR", "Request provider unavailable")))
    }
}
