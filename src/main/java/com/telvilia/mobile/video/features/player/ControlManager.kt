package com.telvilia.mobile.video.features.player

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.helpers.PipFlags
import com.telvilia.mobile.video.features.player.helpers.PlayerShowHideHelper
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView
import logging.Logger
import app.player.gwcontrol.DefaultPlayerControlView
import app.player.gwcontrol.NoOpPlayerControlView
import app.player.gwcontrol.PlayerControls
import app.player.gwcontrol.PlayerStateListener
import app.util.gone
import app.util.show

/**
 * 플레이어 컨트롤 관리자
 *
 * 비디오 플레이어의 통합 컨트롤 UI를 조율하고 여러 모드 간 전환을 담당합니다.
 *
 * 주요 역할:
 * - 다중 컨트롤 관리 (기본/소형/Hero 모드)
 * - 화면 모드에 따른 컨트롤 표시/숨김 처리
 * - 플레이어 이벤트 매핑 및 처리
 * - 자동 숨김 및 표시 관리
 * - 제스처 이벤트 처리
 *
 * 아키텍처 구조:
 * - [ScreenMode]: 컨트롤 모드
 * - [PlayerEvent]: 플레이어 상태 변화 (IDLE, PLAYING, ERROR 등)
 * - [PlayerStateListener]: 컨트롤로 전달되는 상태 변화 구현
 * - [PlayerControls]: 개별 컨트롤 인터페이스
 *
 * @param defaultPlayerControlView 기본 화면 플레이어 컨트롤
 * @param smallPlayerControlView 소형/그룹 시청 모드 컨트롤
 * @param heroPlayerControlView Hero 모드 컨트롤
 * @param buttonSkipIntro 인트로 건너뛰기 버튼
 * @param defaultMode 초기 화면 모드
 */
class ControlManager(
	defaultPlayerControlView: PlayerControls,
	smallPlayerControlView: PlayerControls?,
	heroPlayerControlView: NoOpPlayerControlView?,
	buttonSkipIntro: TextView,
	defaultMode: ScreenMode,
) : PlayerStateListener {

	// region Screen Mode Definitions
	/**
	 * 플레이어 화면 모드 정의
	 *
	 * 화면 크기 및 용도에 따른 컨트롤 구성을 결정합니다.
	 */
	enum class ScreenMode {
		/** 소형 화면 */
		SMALL_SCREEN,
		/** 기본 화면 */
		DEFAULT_SCREEN,
		/** Hero 화면 */
		HERO_SCREEN,
		/** 그룹 시청 모드 */
		GROUP_WATCH,
	}
	// endregion

	// region Player Event Definitions
	/**
	 * 플레이어 이벤트 정의
	 *
	 * 플레이어의 다양한 상태 변화를 정의합니다.
	 * 각 이벤트에 대응하는 뷰 업데이트가 수행됩니다.
	 */
	enum class PlayerEvent {
		/** 유휴 상태 */
		EVENT_IDLE,
		/** 중지 상태 */
		EVENT_STOPPED,
		/** 준비 중 */
		EVENT_PREPARING,
		/** 버퍼링 시작 */
		EVENT_BUFFER_STARTED,
		/** 버퍼링 종료 */
		EVENT_BUFFER_ENDED,
		/** 준비 완료 */
		EVENT_PREPARED,
		/** 재생 중 */
		EVENT_PLAYING,
		/** 일시정지 */
		EVENT_PAUSED,
		/** 오류 발생 */
		EVENT_ERROR,
	}
	// endregion

	// region Control State
	private var volumeGestureView: ScreenVolumeGestureView? = null
	private var currentControl: PlayerControls? = null
	private var currentEvent: PlayerEvent? = null
	private var lastError: ErrorInfo? = null
	private var overlayShown: Boolean = false
	private var controlLocked: Boolean = false
	/**
	 * Reports "not touched" until a provider is supplied.
	 */
	private var screenTouchedProvider: () -> Boolean = { false }
	private var controlHelper: PlayerShowHideHelper? = null

	private val defaultControl: PlayerControls = defaultPlayerControlView
	private val smallControl: PlayerControls? = smallPlayerControlView
	private val heroControl: NoOpPlayerControlView? = heroPlayerControlView
	private val skipIntroButton: TextView = buttonSkipIntro

	private val defaultMode: ScreenMode = defaultMode
	/**
	 * The mode actually used comes from defaultMode, applied in attachControls.
	 */
	var screenMode: ScreenMode = ScreenMode.DEFAULT_SCREEN
		private set

	/**
	 * This flag only records a value. setAutoHideEnabled is what reaches the helper and the
	 * gesture view.
	 */
	private var autoHideEnabled = true
	private var controlHeight: Int = CONTROL_HEIGHT_UNSET
		get() {
			// The sentinel makes this a lazy, one-time read. If the source itself returns -1, it
			// is read again on every access.
			if (field == CONTROL_HEIGHT_UNSET) {
				field = defaultControl.getPlaybackState()
			}
			return field
		}

	/**
	 * Stays -1 until attachControls records the button's resting y.
	 */
	private var skipIntroBaseY: Float = -1f
	// endregion

	// region Gesture Listener
	private val gestureListener = object : ScreenVolumeGestureView.GestureEventListener {
		override fun onForwardSeek(position: Int, fromUser: Boolean) {
		}

		override fun onRewindSeek(position: Int, fromUser: Boolean) {
		}

		override fun onBrightnessChangeEnd(progress: Int) {
			setControlEnabled(true)
		}

		override fun onSingleTap() {
			Logger.tag(LOG_TAG).log("Single Tapped on doubletap area")
			controlHelper?.toggle()
		}

		override fun onBrightnessChanged(screenBrightnessProgress: Int, userAction: String) {
		}

		// Starting a gesture hides the controls and disables them. The matching end callback
		// re-enables them.
		override fun onBrightnessChangeStart(progress: Int) {
			requestShowControl(false, false)
			setControlEnabled(false)
		}

		override fun onVolumeChangeEnd(progress: Int) {
			setControlEnabled(true)
		}

		override fun onVolumeChangeStart(progress: Int) {
			requestShowControl(false, false)
			setControlEnabled(false)
		}
	}
	// endregion

	// region Public API

	/**
	 * 오버레이 표시 상태 설정
	 *
	 * @param shown 오버레이가 표시되는지 여부
	 */
	fun setOverlayShown(shown: Boolean) {
		overlayShown = shown
		// Only the control that is current at the time of this call receives the lock.
		currentControl?.setPlaybackLocked(shown)
	}

	/**
	 * 컨트롤 잠금 상태 설정
	 *
	 * @param locked 컨트롤이 잠겼는지 여부
	 */
	fun setControlLocked(locked: Boolean) {
		controlLocked = locked
	}

	/**
	 * 보기 상태 정보 업데이트
	 *
	 * @param viewState 플레이어의 보기 상태 정보
	 */
	fun updateViewState(viewState: PlayerMetadataInfo) {
		defaultControl.setViewState(viewState)
		smallControl?.setViewState(viewState)
	}

	/**
	 * 컨트롤 자동 숨김 설정
	 *
	 * @param enabled 자동 숨김 기능 활성화 여부
	 */
	fun setAutoHide(enabled: Boolean) {
		autoHideEnabled = enabled
	}

	/**
	 * 화면 터치 상태 확인 함수 설정
	 *
	 * @param provider 화면이 터치되었는지 여부를 반환하는 함수
	 */
	fun setScreenTouchedProvider(provider: () -> Boolean) {
		screenTouchedProvider = provider
	}

	/**
	 * 자동 숨김 활성화 상태 확인
	 *
	 * @return 자동 숨김 기능 활성화 여부
	 */
	fun isAutoHideEnabled(): Boolean {
		return autoHideEnabled
	}

	/**
	 * 오버레이 표시 상태 확인
	 *
	 * @return 오버레이가 표시되었는지 여부
	 */
	fun isOverlayShown(): Boolean {
		return overlayShown
	}

	/**
	 * 컨트롤 잠금 상태 확인
	 *
	 * @return 컨트롤이 잠겼는지 여부
	 */
	fun isControlLocked(): Boolean {
		return controlLocked
	}

	/**
	 * 현재 화면 모드 설정
	 *
	 * 모드 변화 시 적절한 컨트롤 및 가시성을 조율합니다.
	 *
	 * @param value 설정할 화면 모드
	 */
	fun setScreenMode(value: ScreenMode) {
		// The same mode is skipped only once a control has been chosen. The first call from
		// attachControls still applies even when defaultMode equals the initial DEFAULT_SCREEN.
		if (screenMode == value && currentControl != null) {
			return
		}
		screenMode = value
		// Only the visible path reassigns currentControl and replays the last event.
		// refreshScreenVisibility changes visibility alone.
		if (isControlVisible()) {
			applyScreenMode()
		} else {
			refreshScreenVisibility()
		}
	}

	/**
	 * 플레이어 컨트롤 연결
	 *
	 * PlayerControls와 BrightcoveExoPlayerVideoView를 연결하여
	 * 이벤트 처리를 활성화합니다.
	 *
	 * @param listener 플레이어 컨트롤 이벤트 리스너
	 * @param videoView 비디오 플레이어 뷰
	 * @param screenVolumeGestureView 화면 제스처 처리 뷰
	 * @param containerPlayerControlWrapper 컨트롤 컨테이너 레이아웃
	 */
	fun attachControls(
			listener: DefaultPlayerControlView.PlayerControlListener,
			videoView: BrightcoveExoPlayerVideoView,
			screenVolumeGestureView: ScreenVolumeGestureView,
			containerPlayerControlWrapper: FrameLayout,
			isDebug: Boolean,
	) {
		volumeGestureView = screenVolumeGestureView
		// If the gesture view has no listener set, gesture callbacks never reach this manager.
		screenVolumeGestureView.listeners?.add(gestureListener)
		defaultControl.setup(
				this,
				listener,
				videoView,
				screenVolumeGestureView,
				containerPlayerControlWrapper,
				isDebug,
		)
		defaultControl.setControlManager(this)
		smallControl?.setup(
				this,
				listener,
				videoView,
				screenVolumeGestureView,
				containerPlayerControlWrapper,
				isDebug,
		)
		smallControl?.setControlManager(this)
		// Captured before the show/hide helper exists, so every later animation is measured from
		// the button's original position.
		skipIntroBaseY = skipIntroButton.y
		controlHelper = PlayerShowHideHelper(
				videoView,
				containerPlayerControlWrapper,
				containerPlayerControlWrapper,
		).apply {
			showListener = { animateSkipIntro(it) }
			setVisibilityListener {
				Logger.tag(LOG_TAG).log("Control visibility changed: [$it]")
				screenVolumeGestureView.setControllerVisible(it)
			}
			setToggleListener {
				Logger.tag(LOG_TAG).log("Render screen touched [$it]")
				screenVolumeGestureView.requestControlVisibility(it, false)
			}
			// The provider is captured at attach time, so setScreenTouchedProvider must be called
			// before attachControls to take effect.
			visibilityCondition = screenTouchedProvider
		}
		// The mode is applied last, so both controls and the helper are set up before any show or
		// hide.
		setScreenMode(defaultMode)
	}

	/**
	 * 컨트롤 표시 요청
	 *
	 * 플래그 상태 및 자동 숨김을 고려하여
	 * 적절한 방식으로 컨트롤을 표시합니다.
	 *
	 * @param shouldShow 컨트롤을 표시할 것인지 여부
	 * @param immediately 지연 없이 즉시 숨길 것인지 여부
	 */
	fun requestShowControl(shouldShow: Boolean, immediately: Boolean = false) {
		Logger.log("request to show control? [$shouldShow, $immediately]")

		// With PiP flags enabled, a forced show passes the lock state through and disables the
		// controls while locked. A non-forced show happens only when the helper's auto-hide is on
		// and nothing is locked; otherwise the request is ignored.
		if (PipFlags.isEnabled && shouldShow) {
			if (PipFlags.isForced) {
				controlHelper?.show(PipFlags.isLocked)
				setControlEnabled(!PipFlags.isLocked)
			} else if (controlHelper?.autoHideEnabled == true && !PipFlags.isLocked) {
				controlHelper?.show()
			}
		} else if (!PipFlags.isEnabled && shouldShow) {
			controlHelper?.show()
		} else if (immediately) {
			controlHelper?.hide(0L)
		} else {
			controlHelper?.hide()
		}

		// The gesture view is told about every request, even when the helper ignored it.
		volumeGestureView?.requestControlVisibility(shouldShow, immediately)
	}

	/**
	 * 재생 진행률 업데이트
	 *
	 * @param currentPosition 현재 재생 위치
	 * @param duration 전체 길이
	 */
	fun updateProgress(currentPosition: Long, duration: Long) {
		defaultControl.updateDuration(duration, duration - currentPosition)
		smallControl?.updateDuration(duration, duration - currentPosition)
	}

	/**
	 * 컨트롤 연결 해제 및 정리
	 *
	 * 모든 리스너와 콜백을 해제합니다.
	 */
	fun detachControls() {
		defaultControl.setControlManager(null)
		smallControl?.setControlManager(null)
		volumeGestureView?.listeners?.remove(gestureListener)
		controlHelper?.showListener = null
		controlHelper?.setVisibilityListener(null)
		controlHelper?.setToggleListener(null)
	}

	/**
	 * 자동 숨김 기능 활성화/비활성화
	 *
	 * @param enabled 자동 숨김 기능 활성화 여부
	 */
	fun setAutoHideEnabled(enabled: Boolean) {
		Logger.log("auto-hide enabled? [$enabled]")
		controlHelper?.autoHideEnabled = enabled
		volumeGestureView?.setAutoHideEnabled(enabled)
	}

	/**
	 * 컨트롤 활성화/비활성화
	 *
	 * 자동 숨김 기능과 제스처 처리도 함께 제어합니다.
	 *
	 * @param enabled 컨트롤 활성화 여부
	 */
	fun setControlEnabled(enabled: Boolean) {
		Logger.log("control enabled? [$enabled]")
		controlHelper?.enabled = enabled
		// Enabling or disabling the controls also overwrites any earlier setAutoHideEnabled
		// choice.
		controlHelper?.autoHideEnabled = enabled
		volumeGestureView?.setControlEnabled(enabled)
	}

	/**
	 * 컨트롤 재생 위치 설정
	 *
	 * @param position 재생 위치
	 */
	fun setControlPosition(position: Int) {
		currentControl?.setCurrentPosition(position)
	}

	/**
	 * 모든 컨트롤 음소거 설정
	 *
	 * @param hidden 음소거 여부
	 */
	fun setControlsHidden(hidden: Boolean) {
		defaultControl.setMuted(hidden)
		smallControl?.setMuted(hidden)
	}

	/**
	 * 컨트롤 재계산 요청
	 *
	 * 현재 화면 상태를 다시 반영하기 위해 사용됩니다.
	 */
	fun requestLayout() {
		Logger.log("Request Layout to re-apply")
		currentEvent?.let {
			applyStateByEvent(it, currentControl)
		}
	}

	/**
	 * 컨트롤 표시 상태 확인
	 *
	 * @return 어떤 모드의 컨트롤이라도 표시되는지 여부
	 */
	fun isControlVisible(): Boolean {
		// True if any of the three controls is showing, regardless of the current mode.
		return defaultControl.isVisible()
			|| smallControl?.isVisible() == true
			|| heroControl?.visibility == View.VISIBLE
	}

	/**
	 * 시킹 상태 확인
	 *
	 * @return 어떤 컨트롤이라도 시킹 중인지 여부
	 */
	fun isAnyControlVisible(): Boolean {
		return defaultControl.isSeeking() || smallControl?.isSeeking() == true
	}

	/**
	 * 컨트롤 정리 및 해제
	 */
	fun release() {
		defaultControl.release()
		// Clearing the condition releases the reference to the touch provider held by the helper.
		controlHelper?.visibilityCondition = null
	}
	// endregion

	// region Player State Listener Implementation

	/**
	 * 오류 발생 콜백
	 *
	 * @param errorInfo 발생한 오류 정보
	 */
	override fun onError(errorInfo: ErrorInfo) {
		lastError = errorInfo
		applyStateByEvent(PlayerEvent.EVENT_ERROR, currentControl)
	}

	/**
	 * 버퍼링 상태 변화 콜백
	 *
	 * @param isBuffering 버퍼링 중인지 여부
	 */
	override fun onBuffering(isBuffering: Boolean) {
		if (isBuffering) {
			applyStateByEvent(PlayerEvent.EVENT_BUFFER_STARTED, currentControl)
		} else {
			applyStateByEvent(PlayerEvent.EVENT_BUFFER_ENDED, currentControl)
		}
	}

	/**
	 * 일시정지 이벤트를 현재 컨트롤에 적용
	 */
	override fun onPlay() {
		applyStateByEvent(PlayerEvent.EVENT_PAUSED, currentControl)
	}

	/**
	 * 정지 콜백
	 */
	override fun onStop() {
		applyStateByEvent(PlayerEvent.EVENT_STOPPED, currentControl)
	}

	/**
	 * 준비 중 이벤트를 현재 컨트롤에 적용
	 */
	override fun onReset() {
		applyStateByEvent(PlayerEvent.EVENT_PREPARING, currentControl)
	}

	/**
	 * 재생 준비 완료 콜백
	 */
	override fun onReady() {
		applyStateByEvent(PlayerEvent.EVENT_PREPARED, currentControl)
	}

	/**
	 * 재생 중 콜백
	 */
	override fun onPlaying() {
		applyStateByEvent(PlayerEvent.EVENT_PLAYING, currentControl)
	}

	/**
	 * 유휴 이벤트를 현재 컨트롤에 적용
	 */
	override fun onPaused() {
		applyStateByEvent(PlayerEvent.EVENT_IDLE, currentControl)
	}
	// endregion

	// region Private Methods

	/**
	 * 화면 모드를 적용하여 적절한 컨트롤 표시
	 *
	 * 각 모드별 컨트롤을 순차적으로 표시/숨김 처리합니다.
	 */
	private fun applyScreenMode() {
		val control = when (screenMode) {
			ScreenMode.DEFAULT_SCREEN -> {
				smallControl?.hide()
				heroControl?.hide()
				volumeGestureView?.show()
				defaultControl.show()
				defaultControl
			}

			ScreenMode.SMALL_SCREEN,
			ScreenMode.GROUP_WATCH -> {
				defaultControl.hide()
				volumeGestureView?.gone()
				smallControl?.show()
				heroControl?.hide()
				smallControl
			}

			ScreenMode.HERO_SCREEN -> {
				defaultControl.hide()
				volumeGestureView?.gone()
				smallControl?.hide()
				heroControl?.show()
				heroControl
			}
		}

		currentControl = control

		// The replay runs after currentControl is reassigned, so the newly shown control picks up
		// the current player state.
		currentEvent?.let {
			Logger.log("Apply state by event: $it -> $currentControl")
			applyStateByEvent(it, currentControl)
		}

		// Both controls always receive the mode, whichever one is shown.
		defaultControl.setControlMode(screenMode)
		smallControl?.setControlMode(screenMode)
	}

	/**
	 * 컨트롤이 보이지 않을 때 화면 모드에 따라 가시성 갱신
	 *
	 * 기본 화면 모드에서는 소형 컨트롤을, 그 외 모드에서는
	 * 기본 컨트롤을 표시하고 나머지는 숨깁니다.
	 */
	private fun refreshScreenVisibility() {
		when (screenMode) {
			ScreenMode.DEFAULT_SCREEN -> {
				smallControl?.show()
				defaultControl.hide()
				heroControl?.hide()
			}

			ScreenMode.SMALL_SCREEN,
			ScreenMode.GROUP_WATCH,
			ScreenMode.HERO_SCREEN -> {
				defaultControl.show()
				smallControl?.hide()
				heroControl?.hide()
			}
		}
	}

	/**
	 * 플레이어 상태 이벤트 적용
	 *
	 * 이벤트 타입에 따라 해당 컨트롤의 PlayerStateListener 메서드를 호출합니다.
	 *
	 * @param event 발생한 플레이어 이벤트
	 * @param target 대상 컨트롤
	 */
	private fun applyStateByEvent(event: PlayerEvent, target: PlayerControls?) {
		// A null target returns before currentEvent is updated, so events that arrive before any
		// control is current are dropped and never replayed. Every non-null control must also
		// implement PlayerStateListener, or this cast throws ClassCastException.
		val playerControl = (target ?: return) as PlayerStateListener
		Logger.log("Apply state by event: transition [$currentEvent -> $event] - $target")
		// The last event is kept so that applyScreenMode and requestLayout can replay it onto
		// whichever control becomes current.
		currentEvent = event

		when (event) {
			PlayerEvent.EVENT_PLAYING -> playerControl.onPlaying()
			PlayerEvent.EVENT_IDLE -> playerControl.onPaused()
			PlayerEvent.EVENT_STOPPED -> playerControl.onStop()
			PlayerEvent.EVENT_PREPARING -> playerControl.onReset()
			PlayerEvent.EVENT_BUFFER_STARTED -> playerControl.onBuffering(true)
			PlayerEvent.EVENT_BUFFER_ENDED -> playerControl.onBuffering(false)
			PlayerEvent.EVENT_PAUSED -> playerControl.onPlay()
			PlayerEvent.EVENT_PREPARED -> playerControl.onReady()
			// An error event with no stored ErrorInfo is still recorded as currentEvent, but
			// nothing is delivered to the control.
			PlayerEvent.EVENT_ERROR -> lastError?.let(playerControl::onError)
		}
	}

	/**
	 * 건너뛰기 인트로 버튼 애니메이션
	 *
	 * 컨트롤 표시/숨김 상태에 따라 버튼도 함께 애니메이션됩니다.
	 *
	 * @param isShowing 컨트롤이 표시되는지 여부
	 */
	private fun animateSkipIntro(isShowing: Boolean) {
		val targetY = if (isShowing) {
			// With base 100, bottomMargin 16, controlHeight 120 and spacing 8, the target is 100 +
			// 16 - 120 - 8 = -12. Without MarginLayoutParams, the margin counts as 0.
			skipIntroBaseY + (skipIntroButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin.orZero() -
				controlHeight -
				skipIntroButton.resources.getDimensionPixelSize(R.dimen.spacing_normal)
		} else {
			skipIntroBaseY
		}

		// Showing moves the button at once. Hiding waits 600 ms before it moves back. Both moves
		// take 200 ms.
		skipIntroButton.animate()
			?.translationY(targetY)
			?.setStartDelay(if (isShowing) 0L else 600L)
			?.setDuration(200L)
	}

	/**
	 * null 값을 0으로 변환하는 확장 함수
	 *
	 * @return 이 값이 null이면 0, 아니면 원래 값
	 */
	private fun Int?.orZero(): Int = this ?: 0
	// endregion

	companion object {
		/** 로그 태그 */
		private const val LOG_TAG = "control_tag"
		/** 컨트롤 높이 미설정 플레이스홀더 */
		private const val CONTROL_HEIGHT_UNSET = -1
	}

}
