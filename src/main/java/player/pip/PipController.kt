/*
 * Drives an activity's picture-in-picture window for a CpPlayer. enterPip checks device support
 * and asks the platform to enter. It then registers a receiver for the window's buttons
 * (play/pause, next episode, finish) and starts a coroutine that rebuilds the window parameters on
 * each player state emission. A lifecycle observer added in attachPlayer clears the transition
 * flag on resume and tears everything down on destroy. The active and transitioning flags live in
 * the companion object, so every instance in the process shares them. setPipMode publishes the
 * mode through modeFlow and may finish the activity when the window closes.
 */
package player.pip

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.SeekParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import com.telvilia.mobile.play.R
import cysanor.player.SeekMode
import app.player.CpPlayer
import player.command.MediaIntent
import player.command.PlayerCommand
import java.lang.ref.WeakReference

/**
 * PIP 모드 컨트롤러
 */
class PipController(
    activity: Context
) : PipControl {

    private val resources = activity.applicationContext.resources
    /**
     * The constructor takes any Context, but this cast throws ClassCastException unless it is a
     * FragmentActivity. The weak reference lets the activity be collected, so every use goes
     * through the nullable context getter.
     */
    private val activityRef = WeakReference(activity as FragmentActivity)
    private var player: CpPlayer? = null
    /**
     * Starts at Init, so isPipMode is false until setPipMode is first called.
     */
    private val stateFlow = MutableStateFlow(ViewMode.Init)
    /**
     * Main-looper handler used only for the delayed entry check; scheduleDelayedCheck and stopPip
     * both drop all of its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 에피소드 정보
    private var bindJob: Job? = null
    /**
     * Read by sendEpisodeId; while it is null, the next-episode button sends no command.
     */
    private var episodeId: String? = null

    enum class ViewMode {
        Init,
        ScreenMode,
        PipMode;

        val isPip: Boolean
            get() = this == PipMode
    }

    /**
     * PIP 상태 헬퍼
     */
    companion object PipHelper {
        /**
         * Only has an effect while some controller's receiver is registered, which happens in
         * enterPip; that receiver then calls finish.
         */
        fun sendFinishBroadcast(context: Context) {
            context.sendBroadcast(Intent("finish-pip"))
        }

        /**
         * True while the window is active or an entry is still pending; shouldFinishOnExit uses it
         * to tell a closed PIP window from an ordinary stop.
         */
        fun isPipEligible(): Boolean {
            val parameters = SeekParameters.CLOSEST_SYNC
            return pipActive || isTransitioningState()
        }

        fun isTransitioningState(): Boolean = transitioning
        /**
         * Recording a final state also ends any pending transition, so a later enterPip is not
         * rejected as a duplicate.
         */
        fun updatePipActive(value: Boolean) {
            pipActive = value
            transitioning = false
        }

        fun setTransitioningState(value: Boolean) {
            transitioning = value
        }

        /**
         * These two flags are process-wide: every PipController instance reads and writes them.
         */
        private var pipActive = false
        private var transitioning = false
    }

    /**
     * PIP 미디어 컨트롤 브로드캐스트 리시버
     * 재생/일시정지, 다음 에피소드 액션 처리
     */
    private val receiver = object : BroadcastReceiver() {
        // Each button's PendingIntent carries the action-type extra. 1001 requests the next
        // episode, and 1002 and 1003 both toggle playback. Any other value, including -1 from the
        // placeholder button, is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "cp-pip-media-control" -> {
                    val actionType = intent.getIntExtra("cp-pip-action-type", -1)
                    when (actionType) {
                        1001 -> sendEpisodeId()         // 다음 에피소드
                        1002 -> togglePlayPause()       // 재생
                        1003 -> togglePlayPause()       // 일시정지
                    }
                }
                "finish-pip" -> finish()
            }
        }
    }

    /**
     * ON_RESUME closes a transition that the delayed check has not closed yet. ON_DESTROY
     * unregisters the receiver, publishes ScreenMode, then drops the player and removes this
     * observer.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> setTransitioningState(false)
            Lifecycle.Event.ON_DESTROY -> {
                stopPip()
                setPipMode(false)
                release()
            }
            else -> {}
        }
    }

    /**
     * PIP 모드 진입
     */
    override fun enterPip(useImmediately: Boolean) {
        // Drops the request while the activity is finishing or another entry is still in progress.
        if (context?.isFinishing == true || isTransitioningState()) return
        if (fallbackIfUnsupported()) return

        // Set before the platform call so repeated calls and isPipAllowed see the entry in
        // progress; every failure path below clears it again.
        setTransitioningState(true)

        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // From Android 12 the call returns a Boolean. false means the system refused,
                    // which shows a toast only when useImmediately is false.
                    val entered = context?.enterPictureInPictureMode(buildPipParams())
                    if (entered == false) {
                        setTransitioningState(false)
                        if (!useImmediately) {
                            showPipFailureToast()
                        }
                    }
                }
                // Runs only for API levels above N and below S, because fallbackIfUnsupported
                // rejects N and lower. The no-argument call reports nothing, so success is judged
                // 1.5 seconds later.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    context?.enterPictureInPictureMode()
                    scheduleDelayedCheck(useImmediately)
                }
            }
            // Reached on every path that did not throw, including a refused Android 12+ entry.
            bindBroadcastReceiver()
        } catch (e: IllegalStateException) {
            // IllegalStateException gets the device-issue toast and any other exception the
            // generic failure toast; both clear the transition flag.
            showDeviceIssueToast()
            setTransitioningState(false)
        } catch (e: Exception) {
            showPipFailureToast()
            setTransitioningState(false)
        }
    }

    /**
     * PIP 미디어 컨트롤용 브로드캐스트 리시버 등록
     * 재생/일시정지, 다음 에피소드 버튼 처리
     */
    private fun bindBroadcastReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("cp-pip-media-control")
            addAction("finish-pip")
        }
        // From Android 13 the receiver is registered as not exported; earlier versions instead
        // require senders to hold the package's MEDIA_CONTROL permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.let { context -> context.registerReceiver(receiver, intentFilter, "${context.packageName}.permission.MEDIA_CONTROL", null) }
        }

        // 상태 변경 시 PIP 액션 업데이트
        bindJob?.cancel()
        // Any earlier collector is cancelled first. The new one runs while the activity is at
        // least CREATED and rebuilds the parameters on each state emission, so the play/pause icon
        // follows the player.
        bindJob = context?.lifecycleScope?.launchWhenCreated {
            player?.playerStateFlow()?.collect {
                updatePipParams()
            }
        }
    }

    private fun scheduleDelayedCheck(usePip: Boolean) {
        // Clears every pending callback so only the latest request is checked.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            checkDelayedPipState(usePip)
        }, 1500)
    }

    private fun checkDelayedPipState(usePip: Boolean) {
        // A successful entry calls updatePipActive(true), which also clears the flag, so the toast
        // shows only if neither happened within 1.5 seconds and usePip is false.
        if (!pipActive && isTransitioningState() && !usePip) {
            showPipFailureToast()
        }
        setTransitioningState(false)
    }

    /**
     * PIP 모드 파라미터 생성
     * PIP 창 비율, 조작 버튼 설정
     * @return PIP 창 파라미터
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildPipParams(): PictureInPictureParams {
        // Uses the source's width and height, for example 1280x720; the ratio falls back to 16:9
        // when there is no player or no source ratio.
        val ratio = player?.playerInfoGetter()?.sourceRatio?.let {
            Rational(it.width, it.height)
        } ?: Rational(16, 9)

        return PictureInPictureParams.Builder().apply {
            setActions(buildRemoteActions())
            setAspectRatio(ratio)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setSeamlessResizeEnabled(true)
            }
        }.build()
    }

    /**
     * PIP 모드 원격 액션 구성
     * 재생/일시정지, 다음 에피소드 버튼
     * @return 원격 액션 목록
     */
    private fun buildRemoteActions(): ArrayList<RemoteAction> {
        val actions = ArrayList<RemoteAction>()
        // RemoteAction needs API 26, so earlier versions get an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return actions

        // Android 12 requires every PendingIntent to state its mutability.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0

        // 재생/일시정지 버튼
        if (!isMutedState()) {
            // When isMutedState is false, the button shows the play icon with code 1002; otherwise
            // it shows the pause icon with code 1003. Distinct request codes keep the
            // PendingIntents apart, because extras alone do not distinguish them.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 1002,
                Intent("cp-pip-media-control").putExtra("cp-pip-action-type", 1002),
                flags
            )
            actions.add(RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_pip_play),
                resources.getString(R.string.pip_play_pause),
                resources.getString(R.string.pip_play_pause),
                pendingIntent
            ))
        } else {
            val pendingIntent = PendingIntent.getBroadcast(
                context, 1003,
                Intent("cp-pip-media-control").putExtra("cp-pip-action-type", 1003),
                flags
            )
            actions.add(RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_pip_pause),
                resources.getString(R.string.pip_play_pause),
                resources.getString(R.string.pip_play_pause),
                pendingIntent
            ))
        }

        // 다음 에피소드 버튼
        if (hasEpisodeInfo()) {
            // Added only when the content meta has a nextEpisodeId.
            val nextIntent = PendingIntent.getBroadcast(
                context, 1001,
                Intent("cp-pip-media-control").putExtra("cp-pip-action-type", 1001),
                flags
            )
            val emptyIntent = PendingIntent.getBroadcast(
                context, 0,
                Intent("cp-pip-media-control").putExtra("cp-pip-action-type", -1),
                flags
            )

            // A placeholder with empty titles and action -1 goes at index 0. The list then reads
            // placeholder, play/pause, next episode.
            actions.add(0, RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_pip_empty_button),
                "", "", emptyIntent
            ))
            actions.add(RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_pip_next_episode),
                resources.getString(R.string.pip_next_episode),
                resources.getString(R.string.pip_next_episode),
                nextIntent
            ))
        }

        return actions
    }

    // ==================== 헬퍼 메서드 ====================

    private fun fallbackIfUnsupported(): Boolean {
        if (!isPipFeatureSupported()) {
            showDeviceIssueToast()
            return true
        }
        // Also rejects N and lower even when the system feature exists.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            showDeviceIssueToast()
            return true
        }
        return false
    }

    /**
     * 기기의 PIP 기능 지원 여부 확인
     * @return 지원하면 true
     */
    private fun isPipFeatureSupported(): Boolean {
        // A collected activity counts as unsupported.
        val pm = context?.packageManager
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    // 재생 종료 상태 확인
    private fun isCompactState(): Boolean = player?.playerStateFlow()?.value?.isEnded() ?: false

    /**
     * 에피소드 ID 전송
     * 다음 에피소드 재생 요청
     */
    private fun sendEpisodeId() {
        // Sends the stored episodeId, not the nextEpisodeId that hasEpisodeInfo checks.
        episodeId?.let {
            player?.handleAction(MediaIntent.SetContentById(it, "EPISODE"))
        }
    }

    /**
     * 에피소드 정보 유무 확인
     * 다음 에피소드 버튼 표시용
     * @return 에피소드 정보 있으면 true
     */
    private fun hasEpisodeInfo(): Boolean {
        return player?.contentStateFlow()?.value?.contentMeta?.tvShowInfo?.nextEpisodeId != null
    }

    /**
     * True when the current player state reports paused; false with no player or state.
     */
    private fun isScreenLocked(): Boolean = player?.playerStateFlow()?.value?.isPaused() ?: false

    /**
     * True when the player state reports playing; buildRemoteActions then shows the pause button.
     */
    private fun isMutedState(): Boolean = player?.playerStateFlow()?.value?.isPlaying() ?: false

    private fun showDeviceIssueToast() {
        Logger.log("showToastDeviceIssue")
        Toast.makeText(context, R.string.device_issue_toast, Toast.LENGTH_SHORT).show()
    }

    private fun showPipFailureToast() {
        Toast.makeText(context, R.string.pip_failure, Toast.LENGTH_SHORT).show()
    }

    private fun togglePlayPause() {
        // An ended player seeks to 0 and then gets Release. When isScreenLocked is true the player
        // gets Release only, and otherwise it gets Pause.
        when {
            isCompactState() -> {
                player?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0))
                player?.handleAction(PlayerCommand.Release)
            }
            isScreenLocked() -> player?.handleAction(PlayerCommand.Release)
            else -> player?.handleAction(PlayerCommand.Pause())
        }
    }

    private fun unregisterReceiver() {
        // Unregistering before any registration throws IllegalArgumentException, which is only
        // logged; the collector job is cancelled either way.
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.log("already broadcastReceiver unregistered.")
        }
        bindJob?.cancel()
    }

    private fun updatePipParams() {
        // Errors are ignored, since this runs on every state emission and may hit a destroyed
        // activity.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.setPictureInPictureParams(buildPipParams())
            }
        } catch (e: Exception) { }
    }

    // ==================== 공개 메서드 ====================

    override fun attachPlayer(player: CpPlayer) {
        this.player = player
        // Adds the observer on each attach; release removes it.
        context?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun restart() {
        val activity = context ?: return
        stopPip()
        // REORDER_TO_FRONT brings the existing activity instance to the front rather than starting
        // a new one.
        Intent(activity, activity.javaClass).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity.startActivity(this)
        }
    }

    override fun finish() {
        stopPip()
        context?.finish()
    }

    /**
     * 플레이어 해제 및 라이프사이클 옵저버 제거
     */
    override fun release() {
        player = null
        context?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * PIP 모드 중지
     * 핸들러와 브로드캐스트 정리
     */
    private fun stopPip() {
        // Clears the flag, drops the delayed check, then unregisters the receiver and stops the
        // state collector.
        setTransitioningState(false)
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver()
    }

    override fun setPipMode(pip: Boolean) {
        // On the main thread, lifecycleScope's immediate dispatcher runs this block before
        // updatePipActive below, so shouldFinishOnExit still sees the previous pipActive. For
        // example, leaving PIP while the activity is stopped finds pipActive still true and
        // finishes the activity.
        context?.lifecycleScope?.launch {
            val mode = if (pip) ViewMode.PipMode else ViewMode.ScreenMode
            stateFlow.emit(mode)
            if (shouldFinishOnExit(pip)) {
                finish()
            }
        }
        // Records the new state and ends any pending transition.
        updatePipActive(pip)
    }

    override val modeFlow: StateFlow<ViewMode>
        get() = stateFlow.asStateFlow()

    override val isPipMode: Boolean
        get() = stateFlow.value.isPip

    /**
     * Requires both config flags and no entry in progress; false when no player is attached.
     */
    override val isPipAllowed: Boolean
        get() = player?.getConfig()?.isPipEnabled == true &&
                player?.getConfig()?.isAutoEnterEnabled == true &&
                !isTransitioningState()

    private fun shouldFinishOnExit(inPipMode: Boolean): Boolean {
        val activity = context ?: return false
        // CREATED means the activity is created but not started. A window that closes while the
        // activity is stopped therefore finishes it instead of returning to full screen.
        return activity.lifecycle.currentState == Lifecycle.State.CREATED &&
                !inPipMode &&
                isPipEligible()
    }

    /**
     * FragmentActivity 컨텍스트
     * Activity 참조 관리
     */
    private val context: FragmentActivity?
        get() = activityRef.get()
}
