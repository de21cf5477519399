package app.download.tracking

import app.config.AccountManager
import app.analytics6.ModelSink
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker
import app.analytics.event.DownloadCompleteEvent
import app.analytics.event.DownloadStartEvent
import app.analytics.event.DownloadSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import app.metadata.TitleMetadata

/**
 * 다운로드 관련 트래킹 관리 매니저
 */
class DownloadTrackingManager(
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager,
    private val pageSourceNavigator: ScreenNameTracker
) {

    /**
     * [async]
     * 타이틀 정보로 다운로드 시작 이벤트를 생성해 [logInteractor]로 전달합니다.
     *
     * @param titleMetadata 타이틀 Metadata
     * @param sourceType 다운로드 요청 소스 타입
     */
    fun logDownloadStartClick(titleMetadata: TitleMetadata, sourceType: String) {
        Logger.log("Download start clicked")
        // The event is built and sent on the IO dispatcher, so this returns at once. Profile,
        // account and screen name are read when the coroutine runs, not when the click happened.
        // If mainTitle is null, nothing is sent, though the log line above is still written.
        GlobalScope.launch(Dispatchers.IO) {
            // 1. Build the event from the title metadata
            val content = titleMetadata.mainTitle ?: return@launch
            val isMovie: Boolean = content.kind == "MOVIE"
            // Only "MOVIE" and "EPISODE" are mapped; any other kind, including null, gives an
            // empty content type.
            val contentType = when {
                isMovie -> "movie"
                content.kind == "EPISODE" -> "episode"
                else -> ""
            }
            // Tries slug, then backgroundIdValue, then falls back to ""; with no analytics block
            // it is always "".
            val parentTitleText = content.analytics?.slug ?: content.analytics?.backgroundIdValue ?: ""

            // Missing season or episode numbers are sent as 0L, and missing deal or parent IDs as
            // "". Title text has no such fallback.
            val downloadStartEvent = DownloadStartEvent.newBuilder()
                .withProfileId(accountManager.profileId)
                .withProfileType(accountManager.profileType)
                .withAccountId(accountManager.accountId)
                .withPageName(pageSourceNavigator.currentScreenName)
                .withTitleId(content.backgroundId)
                .withTitleText(content.slug ?: content.backgroundIdValue)
                .withDealId(content.slugValue ?: "") // 메타데이터 없을 시 공란 처리
                .withParentTitleId(content.analytics?.backgroundId ?: "")
                .withParentTitleText(parentTitleText)
                .withContentType(contentType)
                .withSeasonNumber(content.seasonNumber?.toLong() ?: 0L)
                .withEpisodeNumber(content.viewerCount?.toLong() ?: 0L)
                .withPlayerName("exo")
                .withPlayerVersion("8.2.1")
                .withDrm("widevine")
                .withFormat("DASH".lowercase())
                .withSourceType(sourceType)
                .build()

            // 2. Log
            logInteractor.send(downloadStartEvent)
        }
    }

    /**
     * [async]
     * 다운로드 완료 클릭 이벤트를 전달받은 [streamId], [titleId], 계정정보, [pageSourceNavigator] 등을 통해 생성해
     * [logInteractor]로 전달 합니다.
     *
     * @param streamId 스트림 ID
     * @param titleId 타이틀 ID
     * @see DownloadCompleteEvent
     */
    fun logDownloadCompleteClick(streamId: String, titleId: String) {
        Logger.log("Download complete")
        // As with the start event, account and screen values are read on the IO thread after this
        // call has returned.
        GlobalScope.launch(Dispatchers.IO) {
            val event = DownloadCompleteEvent.newBuilder()
                .withProfileId(accountManager.profileId)
                .withProfileType(accountManager.profileType)
                .withAccountId(accountManager.accountId)
                .withPageName(pageSourceNavigator.currentScreenName)
                .withStreamId(streamId)
                .withTitleId(titleId)
                .build()
            // streamId and titleId are sent exactly as given, with no checks.
            logInteractor.send(event)
        }
    }

    /**
     * [async]
     * 다운로드 성공 클릭 이벤트를 전달받은 [streamId], [titleId], 계정정보, [pageSourceNavigator] 등을 통해 생성해
     * [logInteractor]로 전달 합니다.
     *
     * @param streamId 스트림 ID
     * @param titleId 타이틀 ID
     * @see DownloadSuccessEvent
     */
    fun logDownloadSuccessClick(streamId: String, titleId: String) {
        Logger.log("Download request success")
        GlobalScope.launch(Dispatchers.IO) {
            val event = DownloadSuccessEvent.newBuilder()
                .withProfileId(accountManager.profileId)
                .withProfileType(accountManager.profileType)
                .withAccountId(accountManager.accountId)
                .withPageName(pageSourceNavigator.currentScreenName)
                .withStreamId(streamId)
                .withTitleId(titleId)
                .build()
            logInteractor.send(event)
        }
    }
}
