package eventdetail

import app.content2.ContentError
import com.telvilia.mobile.video.databinding.FragmentEventDetailBinding
import com.google.android.exoplayer2.PlaybackException
import app.player.state.ContentState
import app.errorpopup.showGeneralErrorPopup
import app.errorpopup.showLoadingFailedError
import player.pip.PipControl
import app.player.CpPlayer
import player.state2.PlayerState

/**
 * 재생 관련 이벤트를 처리하는 클래스
 *
 * 이 클래스는 다음 이벤트를 처리합니다:
 * 1. 재생 오류 처리
 * 2. 로딩 실패 처리
 */
class PlaybackEventHandler(
    private val binding: FragmentEventDetailBinding,
    private val pipControl: PipControl
) : (CpPlayer, ContentState?, PlayerState?) -> Boolean {
    /**
     * 재생 이벤트 처리 - 에러가 있는 경우 에러 팝업을 표시하고 true 반환
     *
     * @return 이벤트가 처리되었는지 여부 (true: 처리됨, false: 처리되지 않음)
     */
    override fun invoke(
        cpPlayer: CpPlayer,
        contentState: ContentState?,
        playerState: PlayerState?
    ): Boolean {
        // 플레이어 상태 에러 처리
        if (playerState is PlayerState.Error) {
            // Player errors are checked before content state, so when both report a failure only
            // the playback popup is shown.
            val error = playerState.error
            // PlaybackException 이 아닌 에러는 처리하지 않음
            if (error !is PlaybackException) {
                // Errors that are not PlaybackException are reported as unhandled and left to the
                // caller, with no popup shown.
                return false
            }
            showPlaybackExceptionPopup(cpPlayer, error)
            return true
        }

        // 컨텐츠 로딩 실패 처리
        if (contentState is ContentState.Failed) {
            showLoadFailedPopup(cpPlayer, contentState.error)
            return true
        }

        // Also reached when both states are null or neither of them reports a failure.
        return false
    }

    /**
     * 재생 예외 팝업 표시
     */
    private fun showPlaybackExceptionPopup(player: CpPlayer, exception: PlaybackException) {
        showGeneralErrorPopup(
            cpPlayer = player,
            view = binding.root,
            error = exception,
            onConfirmOrRetryListener = { },
            pipController = pipControl // PiP 제어 객체 전달
        )
    }

    /**
     * 로딩 실패 팝업 표시
     */
    private fun showLoadFailedPopup(player: CpPlayer, errorInfo: ContentError) {
        // The popup is anchored to the binding's root view, and its cause is the ErrorInfo's
        // exception.
        showLoadingFailedError(
            cpPlayer = player,
            view = binding.root,
            error = errorInfo.exception,
            onCloseListener = { },
            onConfirmListener = { },
            pipController = pipControl // PiP 제어 객체 전달
        )
    }
}
