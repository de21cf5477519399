package app.live.highlights

import app.model.LiveContent

/**
 * 하이라이트 탭의 동작(Action)을 정의하는 sealed class
 * 하이라이트 관련 모든 액션을 타입 안전하게 정의
 */
sealed class HighlightAction {

    /**
     * Live 관련 액션을 나타내는 sealed class
     */
    sealed class LiveAction(
        open val contentId: String,
        open val contentType: String,
    ) : HighlightAction() {
        /**
         * 라이브 컨텐츠 액션
         *
         * @property contentId 컨텐츠 ID
         * @property contentType 컨텐츠 타입
         */
        data class Live(
            override val contentId: String,
            override val contentType: String,
        ) : LiveAction(contentId, contentType)
    }

    /**
     * 하이라이트 콘텐츠 데이터 업데이트
     *
     * @property parentLiveEventId 부모 라이브 이벤트 ID
     * @property contentId 업데이트할 컨텐츠 ID
     * @property highlights 업데이트된 하이라이트 목록
     */
    data class UpdateRelatedHighlights(
        val parentLiveEventId: String?,
        val contentId: String,
        val highlights: List<LiveContent>,
    ) : HighlightAction()

    /**
     * EDP 화면 열기
     *
     * @property parentLiveEventId 부모 이벤트 ID
     * @property liveContent 선택된 라이브 콘텐츠
     * @property index 선택된 콘텐츠의 인덱스
     */
    data class OpenEDPScreen(
        val parentLiveEventId: String,
        val liveContent: LiveContent,
        val index: Int,
    ) : HighlightAction()
}
