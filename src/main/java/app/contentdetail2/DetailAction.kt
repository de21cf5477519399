/*
 * Defines the closed set of actions the content detail screen can emit, grouped into sealed
 * families for error toasts, the TVOD flow, playback, reporting, personalized title updates and
 * channel subscription. Because each family is sealed, a `when` over DetailAction or one family
 * can be exhaustive, so adding a subtype makes every exhaustive `when` handle it. Data classes
 * compare by value, so two actions with equal fields are equal.
 */
package app.contentdetail2

import app.analytics6.PlayTrigger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.analytics.event4.ViewingEvent
import app.model.Content
import app.model.MediaItem2
import app.model.PersonalizeData

sealed class DetailAction {
    data class ShowErrorToast(
        val errorInfo: ErrorInfo
    ) : DetailAction()

    sealed class TvodAction : DetailAction() {
        data class AddToCart(val contentDetailId: String) : TvodAction()
        object TvodDismissed : TvodAction()
        /**
         * Carries a ReportTvodAction, so the confirmation step holds the report event that goes
         * with it.
         */
        data class ShowTvodConfirmation(
            val reportTvodActionEvent: ReportAction.ReportTvodAction,
            val isAutoPlayTrailerEnabled: Boolean
        ) : TvodAction()

        data class ShowTvodPullUpInformation(
            val isAutoPlayTrailerEnabled: Boolean
        ) : TvodAction()

        /**
         * contentDetail is nullable, so this flow can be requested with no content loaded.
         */
        data class ShowTvodZeroPaymentFlow(val contentDetail: Content?) : TvodAction()
    }

    sealed class PlayAction : DetailAction() {
        data class LiveByContent(val liveContent: MediaItem2, val trackId: String) : PlayAction()
        data class LiveById(
            val liveContentId: String,
            val trackId: String,
            val contentType: String
        ) : PlayAction()

        data class EpisodeById(
            val episodeId: String,
            val contentType: String,
            val trackId: String,
            val playActionSource: PlayTrigger
        ) : PlayAction()

        /**
         * Unlike EpisodeById, the trigger here is nullable, so VOD playback can start with no
         * recorded source.
         */
        data class VOD(
            val content: MediaItem2,
            val trackId: String,
            val playActionSource: PlayTrigger?
        ) : PlayAction()
    }

    sealed class ReportAction : DetailAction() {
        data class PageView(
            val titleId: String,
            val titleText: String,
            val genre: String?,
            val contentType: String
        ) : ReportAction()

        /**
         * expireInSecs is held as a String, not a number.
         */
        data class ReportTvodAction(
            val action: ViewingEvent,
            val contentId: String?,
            val expireInSecs: String?,
            val titleName: String,
            val contentType: String,
            val genre: String?
        ) : ReportAction()
    }

    sealed class PersonalizedTitleAction : DetailAction() {
        /**
         * shouldScrollToTop and refreshReview default to false, so callers opt in to scrolling and
         * review refresh.
         */
        data class UpdatePersonalizedTitle(
            val isLastWatchedEpisodeLive: Boolean,
            val personalize: PersonalizeData?,
            val shouldScrollToTop: Boolean = false,
            val refreshReview: Boolean = false,
        ) : PersonalizedTitleAction()
    }

    sealed class ChannelAction : DetailAction() {
        data class ShowChannelSubscriptionInfo(val content: Content) : ChannelAction()
        object ChannelDismissed : ChannelAction()
    }
}
