package eventdetail

import app.analytics6.PlayTrigger
import app.liveevent.LiveEventStatus
import app.model.MediaItem2

/**
 * 재생 요청
 *
 * @param playContent 재생할 컨텐츠 정보
 * @param playActionSource 재생 요청 출처
 * @param playbackPage 재생요청을 보낸 페이지 이름
 * @param pageTab 재생요청을 보낸 페이지 탭
 * @param playImmediately true 인 경우 즉시 재생을 시작함
 * @param restartRequested 재생 재시작 요청 여부
 *
 */
data class RequestPlayback(
	val playContent: MediaItem2?,

	val liveEventStatus: LiveEventStatus? = null,
	val playImmediately: Boolean = true,
	val trackId: String? = null,
	val sourceType: String? = null,
	val contentOrder: Int = 0,

	val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
	val playbackPage: String? = null,
	val pageTab: String? = null,

	val restartRequested: Boolean = false,
) : ContentAction()
