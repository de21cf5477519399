/*
 * Defines the commands and queries a player screen uses for playback, the side drawer,
 * picture-in-picture and display settings. It also defines the bind/release pair that attaches and
 * detaches the views and player those commands act on. The companion looks up a platform event
 * from the fragment hierarchy or the hosting context.
 */
package app.provider

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.content2.SelectableAttributes
import app.content2.VideoQuality
import app.player.CpPlayer
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.telvilia.couplayplayer.view.CpPlayerViewState
import com.telvilia.couplayplayer.view.CpScaleType
import com.telvilia.couplayplayer.view.FragmentNavigator
import com.telvilia.couplayplayer.view.control.PlayerControls
import cysanor.player.SeekMode
import drawer.DrawerContainer
import drawer.DrawerView
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import player.state.SessionInfo

/**
 * CpPlayer 를 제어하기위한 모든 액션을 제공하는 클래스
 */
interface CpHandler {
    companion object {
        /**
         * Checks candidates in order: the first fragment in parentFragmentManager that is a
         * PlatformEventProvider, then the current fragment's parent, then the context. It returns
         * that provider's platformEvent. When none of them is a provider, it logs and returns
         * null.
         */
        fun findController(
            context: Context,
            parentFragmentManager: FragmentManager?,
            currentFragment: Fragment
        ) = run {
            // The elvis fallback applies both when the manager is null and when none of its
            // fragments is a provider.
            val pip = parentFragmentManager?.let { _pm ->
                _pm.fragments.firstOrNull { it is PlatformEventProvider }
            } ?: currentFragment.parentFragment
            when {
                pip is PlatformEventProvider -> pip.platformEvent
                context is PlatformEventProvider -> context.platformEvent
                else -> {
                    Logger.log("NOT FOUND CpUiControllable from parent fragment and activity.")
                    null
                }
            }
        }
    }

    /**
     * 재생정보
     */
    val contentInfo: SessionInfo
    val position: Long
    val length: Long
    val scaleType: CpScaleType

    val selectableAttributes: StateFlow<SelectableAttributes?>?
    val drawerFragment: Fragment?
    val playbackEvents: StateFlow<ContentState>?
    val controllerState: StateFlow<CpPlayerViewState>?

    /**
     * 현재 상태정보
     */
    fun isInPictureInPicture(): Boolean
    fun isControlsVisible(): Boolean
    fun isDrawerOpen(): Boolean

    /**
     * 각종 설정
     */
    fun setScaleType(scaleType: CpScaleType)
    fun setSubtitleValue(newValue: String, visible: Boolean)
    fun setAudioLanguageValue(newValue: String)
    fun setPlaybackSpeedValue(speed: Float)
    fun setVideoQualityValue(newValue: VideoQuality)

    /**
     * 调取UI相关
     */
    fun lock()
    fun openDrawer()
    fun closeDrawer()

    /**
     * By default the new fragment goes onto the back stack and the existing stack is kept.
     */
    fun replaceDrawerFragment(newInstance: Fragment, addToBackStack: Boolean = true, clearStack: Boolean = false)

    /**
     * 재생조작
     */
    fun loadContent(contentId: String, contentType: String, position: Int?)
    fun play(): Boolean
    fun pause()
    /**
     * CpHandlerImpl reads position only for SeekMode.POSITION, so the default of 0 matters only
     * for the other modes.
     */
    fun seek(seekType: SeekMode, position: Long = 0): Boolean
    fun skipToNext()

    fun enterFullscreen()
    fun enterPictureInPicture()
    fun onPictureInPictureChanged(inPictureInPicture: Boolean)
    fun finishPictureInPicture()

    /**
     * 재설정
     */
    fun release()
    /**
     * In CpHandlerImpl this supplies the coroutine scope that the action-based commands launch in,
     * so those commands do nothing until it runs; release undoes it.
     */
    fun bind(
        lifecycleScope: LifecycleCoroutineScope,
        drawerFragmentManager: FragmentNavigator,
        cpPlayerView: CpPlayerControl,
        drawerPlayer: DrawerContainer?,
        controls: PlayerControls?,
        callback: DrawerView?,
        player: CpPlayer
    )
}
