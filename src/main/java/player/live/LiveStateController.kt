package player.live

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.content2.ContentMeta
import app.content2.CpOverlay
import app.content2.PlaybackInfo
import app.player.handler.ContentHandler
import app.player.PlayerRepository
import app.time.TimeFormatter
import app.time.isInFuture
import app.time.millisUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.command.MediaIntent

/**
 * Live 상태와 동영상의 타이머, 오버레이를 관리한다.
 */
class LiveStateController(private val coroutineScope: CoroutineScope, private val cpRepository: PlayerRepository) {

    private var timerJob: Job? = null

    private var delayJob: Job? = null

    /**
     * Used only on Closed. A future startAt schedules showFallback for that instant; otherwise it
     * runs now only while the current time lies between startAt and endAt.
     */
    private fun setTimerByLiveMeta(contentMeta: ContentMeta, playbackInfo: PlaybackInfo, lifecycle: Lifecycle?, contentHandler: ContentHandler) {
        val startAt = contentMeta.scheduleInfo?.startAt
        val endAt = contentMeta.scheduleInfo?.endAt
        val showFallback = startAt != null && endAt != null && TimeFormatter.isNowBetween(startAt, endAt)
        if (startAt != null && startAt.isInFuture()) {
            // 아직 time 이 안왔으면 startAt 시간을 기준으로 invoke 을 예약한다.
            MediaIntent.ShowImage("")
            val delay = startAt.millisUntil()

            // Launched in the constructor scope and kept in delayJob, so stop() and a new start()
            // cancel it; a null lifecycle means the fallback is never shown.
            delayJob?.cancel()
            delayJob = coroutineScope.launch {
                delay(delay)

                lifecycle?.coroutineScope?.launchWhenStarted {
                    contentHandler.setPlaybackInfo(playbackInfo)
                }
            }
        } else if (showFallback) {
            // 이미 time 이 왔으면 즉시 invoke 를 실행한다.
            contentHandler.setPlaybackInfo(playbackInfo)
        }
    }

    fun start(contentMeta: ContentMeta, playbackInfo: PlaybackInfo, contentHandler: ContentHandler, lifecycle: Lifecycle?) {
        // CP 서비스 구독
        timerJob?.cancel()
        delayJob?.cancel()
        val sourceFlow = cpRepository.observeOverlay(contentMeta.id)
        // With a null lifecycle timerJob stays null and nothing is collected.
        timerJob = lifecycle?.coroutineScope?.launchWhenStarted {
            sourceFlow.collect { overlay ->
                when (overlay) {
                    CpOverlay.Empty -> {
                        // TODO empty 처리
                    }
                    is CpOverlay.Image -> {
                        contentHandler.showImage(overlay.imageUrl)
                    }
                    CpOverlay.Loading -> {
                        contentHandler.setPlaybackInfo(playbackInfo)
                    }
                    is CpOverlay.VideoAd -> {
                        contentHandler.playVideo(overlay.videoUrl)
                    }
                    CpOverlay.Closed -> {
                        // LiveMeta 서비스만 작동됨
                        setTimerByLiveMeta(contentMeta, playbackInfo, lifecycle, contentHandler)
                    }
                }
            }
        }
    }

    fun stop() {
        timerJob?.cancel()
        delayJob?.cancel()

    }
}
