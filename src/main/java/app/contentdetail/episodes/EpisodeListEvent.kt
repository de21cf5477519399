package app.contentdetail.episodes

import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class EpisodeListEvent {
    object Idle : EpisodeListEvent()

    object Clear : EpisodeListEvent()

    object Reload : EpisodeListEvent()

    /**
     * As a data class, two focus events with identical fields compare equal.
     */
    data class FocusEpisode (
        val lastWatchedEpisodeId: String?,
        val focusEpisode: Boolean,
        val pageFirst: Boolean,
        val pageEnded: Boolean,
        val scrollToTop: Boolean
    ) : EpisodeListEvent()

    /**
     * 특정 에피소드로 스크롤 하는 이벤트.
     *
     * @property fixedTargetEpisodeId 스크롤 대상 에피소드의 고정 ID.
     * @property pageDirection 스크롤할 에피소드의 페이지 방향.
     * @property needTopLoadingOffset 상단 로딩 오프셋 필요 여부.
     */
    data class ScrollEpisode(
        val fixedTargetEpisodeId: String?,
        val pageDirection: ContentDetailEpisodesViewModel.Direction?,
        val needTopLoadingOffset: Boolean
    ) : EpisodeListEvent()
}
