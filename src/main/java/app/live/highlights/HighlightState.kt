package app.live.highlights

import app.model.Facet
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * 하이라이트 탭의 상태(State) 관리 클래스
 */
sealed class HighlightState {

    /**
     * 하이라이트 목록 로딩 성공
     *
     * @property facets 필터 정보
     * @property isFirstPage 첫 페이지 여부
     * @property targetScrollIndex 스크롤 위치
     */
    data class ResultLoaded(
        val facets: Facet?,
        val isFirstPage: Boolean,
        val targetScrollIndex: Int,
    ) : HighlightState()

    /**
     * 하이라이트 목록 로딩 중
     */
    object Loading : HighlightState()

    /**
     * 하이라이트 목록이 비어있는 상태
     */
    object Empty : HighlightState()

    /**
     * 에러 상태
     *
     * @property errorInfo 에러 정보
     */
    data class Error(
        val errorInfo: ErrorInfo,
    ) : HighlightState()

    object Idle : HighlightState()
}
