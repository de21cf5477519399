/*
 * Hosts full-screen VOD playback: it binds the view model's player to the layout, then hands that
 * player, the views and a drawer navigator to a separate fragment-owned controller
 * (`playerController`), which both key presses and buttons drive. Lifecycle order matters:
 * `onCreate` starts cast tracking and watches warning events, `onCreateView` inflates `binding`,
 * and `onViewCreated` binds the player, collects UI actions and picture-in-picture mode, and only
 * then sets the content. The mobile-data warning popup lives in `popupWindow`, which is created
 * once the root view is measured, hidden or shown as PiP mode changes, and cleared when it is
 * dismissed. Cast sessions are tracked through `castManager` from `onResume` to `onPause`, and a
 * selected episode hands playback to a cast activity before the host is finished.
 */
package com.telvilia.mobile.video.features.player

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import com.telvilia.couplayplayer.view.FragmentManagerNavigator
import com.telvilia.couplayplayer.view.handleBackPress
import com.telvilia.couplayplayer.view.invisible
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.databinding.FragmentVodPlayerBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivity
import com.google.android.gms.cast.framework.CastSession
import app.base.BaseActivity
import app.cast4.CastSessionTracker
import player.command.PlayerCommand
import cysanor.player.bindAll
import cysanor.player.SeekMode
import episode2.EpisodeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.metadata.TitleMetadata
import app.model.MediaItem2
import player.pip.PipController
import app.player.state.ContentState
import app.provider.CpHandler
import app.provider.CpHandlerImpl
import app.provider.PlatformEventProvider
import app.content3.PageName
import settings.PlayerSettingsFragment
import player.state2.PlayerState
import viewbinding.ViewBindingUtils.findRootView
import app.util.putTrackId
import app.util.runIfAttached
import app.playback.warning.WarningPopupEvent

class VodPlayerFragment :
    BasePlayerFragment(R.layout.fragment_vod_player),
    PlatformEventProvider {

    companion object {
        fun newInstance(
            trackId: String,
            sourceType: String?,
            sourceAction: String?,
            playContent: MediaItem2?,
            playbackSourceUri: String?,
            metadata: TitleMetadata?
        ) =
            VodPlayerFragment().apply {
                // The `metadata` parameter is not put in the bundle; the track id is added by
                // `putTrackId` on top of the four keyed extras.
                arguments = bundleOf(
                    "play_content_extra" to playContent,
                    "playback_uri" to playbackSourceUri,
                    "CONTENT_SOURCE_ACTION" to sourceAction,
                    "CONTENT_SOURCE_TYPE" to sourceType
                ).putTrackId(trackId)
            }
    }

    override val screenName get() = PageName.PLAY_PLAYER

    /**
     * Exposes the fragment-owned controller, not the view model's player, as the platform event
     * handler.
     */
    override val platformEvent: CpHandler get() = playerController

    /**
     * Clearing the reference on dismiss keeps the PiP mode collector from hiding or showing the
     * content of a popup that is gone.
     */
    private class PopupDismissListener(private val fragment: VodPlayerFragment) : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            fragment.popupWindow = null
        }
    }

    private class GlobalLayoutListener(private val view: View, private val fragment: VodPlayerFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Layout passes with a zero width or height are skipped; the first measured pass removes
         * the listener, so the popup is created once per warning event.
         */
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                with(fragment) {
                    popupWindow = (viewModel.createPopup(binding.root)).also {
                        // `createPopup` may return null, in which case no dismiss listener is
                        // attached and `popupWindow` stays null.
                        it?.setOnDismissListener(PopupDismissListener(fragment))
                    }
                }
            }
        }
    }

    private val viewModel: VodViewModel by viewModels()
    private val playerController: CpHandler = CpHandlerImpl()
    /**
     * Registered with the activity's `KeyListenerRegistry` in `onAttach` and removed in
     * `onDetach`; `onKey` returns false on every path, so keys still reach other handlers after
     * acting here.
     */
    private val keyListener = object : PlayerKeyListener {
        override val view get() = this@VodPlayerFragment.view
        override fun isVisible() = this@VodPlayerFragment.isVisible

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event == null) {
                return false
            }
            // Only ACTION_DOWN acts, so one key press triggers one command rather than one on down
            // and one on up.
            if (event.action != KeyEvent.ACTION_DOWN) {
                return false
            }
            // Do nothing if EditText has a focus.
            val activity = requireActivity()
            val root = findRootView(activity)
            // When an EditText holds focus, keys such as space are left for typing instead of
            // toggling playback.
            if (root.findFocus() is EditText) {
                return false
            }

            // Space and play/pause go to the fragment controller's `play()`, pause is sent as a
            // command to the view model's player, and left and right seek backward and forward;
            // other keys do nothing.
            when (event.keyCode) {
                KeyEvent.KEYCODE_SPACE,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playerController.play()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> viewModel.playerController.handleAction(PlayerCommand.Pause())
                KeyEvent.KEYCODE_DPAD_LEFT -> playerController.seek(SeekMode.REWIND)
                KeyEvent.KEYCODE_DPAD_RIGHT -> playerController.seek(SeekMode.FORWARD)
            }
            return false
        }
    }

    /**
     * Created enabled and added in `onViewCreated` with this fragment as owner, so it only handles
     * back while the fragment's lifecycle allows.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Assigned in `onCreateView`; any access before that throws.
     */
    lateinit var binding: FragmentVodPlayerBinding

    private var dialog: Dialog? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Stays null when cast is not available on the device, so every use goes through a null-safe
     * call.
     */
    private var castManager: CastSessionTracker? = null
    private val castCallback: CastSessionTracker.CastSessionListener = object : CastSessionTracker.CastSessionListener() {
        // Also called directly from `onResume` when a session is already connected, so metadata
        // for cast is requested whether or not the tracker reports the session itself.
        override fun onSessionAvailable(session: CastSession?) {
            super.onSessionAvailable(session)
            viewModel.requestTitleMetadataForCast()
        }

        override fun onSessionStateChanged(sessionState: Int, currentSession: CastSession?) {
            // 없어도 작동한다.... 하지만 CastSessionTracker과 같이 쓰고 있기에 override해줘야함
        }
    }

    /**
     * Removes the cast route controller dialog only if the fragment under that tag is a
     * MediaRouteControllerDialogFragment; `commitAllowingStateLoss` lets the removal proceed even
     * after state has been saved.
     */
    private fun removeCastDialog() {
        val fragment = parentFragmentManager.findFragmentByTag(CpgCastButton.dialogTag)
        if (fragment is MediaRouteControllerDialogFragment) {
            parentFragmentManager.run {
                beginTransaction().apply {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Playback is paused before the host is finished; if the activity is not a BaseActivity, only
     * the pause happens.
     */
    private fun finishHost() {
        viewModel.playerController.handleAction(PlayerCommand.Pause())
        hostActivity?.finish()
    }

    private fun initCastManager() {
        if (CastHelper.isCastAvailable(requireContext())) {
            castManager = CastSessionTracker(requireContext(), castCallback)
        }
    }

    /**
     * Starts the cast activity with the chosen index, then ends PiP and finishes this host, so
     * phone playback stops after casting takes over.
     */
    private fun startCastActivity(metadata: TitleMetadata, index: Int) {
        // start casting
        val intent = CastActivity.createIntent(requireContext(), metadata, true, index)
        startActivity(intent)

        // 핸드폰 플레이어 데이터를 캐스팅에 연관된 플레이어에 넣어줌
        // 어차피 플레이어 끄므로 다시 원복할 필요 없다
        if (CastHelper.isCastConnected(requireContext())) {
            castRepository.contentId = metadata.title
            castRepository.title = metadata.title
        }

        PipController.sendFinishBroadcast(requireContext())
        finishHost()
    }

    /**
     * A null event or any event other than these two is ignored.
     */
    private fun handleMobileDataEvent(event: WarningPopupEvent?) {
        when (event) {
            WarningPopupEvent.SHOW_MOBILE_DATA_WARNING_POPUP -> {
                // 데이터 경고가 나왔을 때 PIP창일 경우 보이지 않도록 한다.
                if (playerController.isInPictureInPicture()) {
                    return
                }
                // The popup is not built here; the listener waits for a layout pass with a
                // measured root so `createPopup` gets a sized view.
                lifecycleScope.launch(Dispatchers.Main) {
                    val view = binding.root
                    val listener = GlobalLayoutListener(view, this@VodPlayerFragment)
                    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
            }

            WarningPopupEvent.BACK_PRESSED -> {
                finishHost()
            }
            else -> {
                // Event can be other case, then do nothing
            }
        }
    }

    /**
     * `bindAll` attaches the view model's player to the views before `setupPlayerController` hands
     * that same player to the fragment controller.
     */
    private fun bindPlayer(binding: FragmentVodPlayerBinding) {
        val model = viewModel
        val player = model.playerController

        player.bindAll(
            lifecycle = lifecycle,
            playerView = binding.playerView,
            playerControlView = binding.cpPlayerControlView,
            drawerContainer = binding.drawerContainer,
            layout = R.layout.layout_cpplayer_control_view
        )

        setupPlayerController(binding)
    }

    private fun setupPlayerController(binding: FragmentVodPlayerBinding) {
        val lifecycleScope = lifecycle.coroutineScope
        // Drawer fragments are placed through the parent fragment manager.
        val navigator = FragmentManagerNavigator(parentFragmentManager)

        playerController.bind(
            lifecycleScope = lifecycleScope,
            drawerFragmentManager = navigator,
            cpPlayerView = binding.playerView,
            drawerPlayer = binding.drawerContainer,
            controls = binding.cpPlayerControlView,
            callback = binding.cpPlayerDrawerView,
            player = viewModel.playerController
        )
    }

    private fun setupClickListeners(binding: FragmentVodPlayerBinding) {
        binding.cpPlayerControlView.apply {
            setBtnBackOnClick { onBackClick(it) }
            setBtnMoreOnClickListener { onMoreClick(it) }
            setBtnEpisodesOnClick { onEpisodesClick(it) }
        }

        // Only a Failed state whose exception message is exactly "USR-2106" is taken over: it
        // requests age verification when content metadata exists and returns true even if it does
        // not; every other state returns false.
        binding.playerView.setCustomPopupHandler { _, state, _ ->
            when (state) {
                is ContentState.Failed -> {
                    if (state.error.exception.message == "USR-2106") {
                        state.contentMeta?.let { viewModel.requestAgeVerification(it) }
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finishHost()
    }

    /**
     * If the drawer reports open and already holds settings, `openDrawer` is called; otherwise a
     * new VOD full-size settings fragment replaces the drawer content and `closeDrawer` is called.
     */
    private fun onMoreClick(view: View) {
        if (playerController.isDrawerOpen() &&
            playerController.drawerFragment is PlayerSettingsFragment
        ) {
            playerController.openDrawer()
        } else {
            val settingsFragment = PlayerSettingsFragment.newInstance(
                PlayerSettingsFragment.PlayType.VOD,
                PlayerSettingsFragment.PlayerSize.Full
            )
            playerController.replaceDrawerFragment(settingsFragment)
            playerController.closeDrawer()
        }
    }

    private fun onEpisodesClick(view: View) {
        val contentMeta = viewModel.playerController.contentStateFlow().value.contentMeta
        // Returns without change when there is no content metadata or it has no TV show info, such
        // as a movie.
        val tvShowInfo = contentMeta?.tvShowInfo ?: return
        val episodeFragment = EpisodeFragment.newInstance(

            tvShowInfo.parentId,
            contentMeta.id,
            tvShowInfo.season,
            tvShowInfo.episode,
            tvShowInfo.seasonFormat
        )

        playerController.replaceDrawerFragment(episodeFragment)
        playerController.closeDrawer()
    }

    /**
     * An open drawer's fragment gets first refusal of back; if it does not consume it,
     * `openDrawer` is called. With the drawer not open, back finishes the host only while the
     * controls are hidden; with controls visible it does nothing here.
     */
    fun onBackPressed() {
        if (playerController.isDrawerOpen()) {
            if (playerController.drawerFragment.handleBackPress()) {
                return
            }
            playerController.openDrawer()
        } else {
            if (!playerController.isControlsVisible()) {
                finishHost()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Playback is paused on stop only when content is playing or ready and PiP is allowed; any
        // other state is left as is.
        when (val state = viewModel.playerController.contentStateFlow().value) {
            is ContentState.Playing,
            is ContentState.ImageReady,
            is ContentState.VideoReady -> {
                if (binding.playerView.pipController.isPipAllowed) {
                    playerController.pause()
                }
            }
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? KeyListenerRegistry)?.addListener(keyListener)
    }

    /**
     * True resumes through the view model; false pauses and finishes the host rather than only
     * hiding playback.
     */
    fun setPlaybackVisible(visible: Boolean) {
        if (visible) {
            viewModel.resumePlayback()
        } else {
            finishHost()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCastManager()

        // Observed with the fragment as lifecycle owner, so warning events are handled for the
        // fragment's life rather than the view's.
        viewModel.contentList.observe(this) {
            handleMobileDataEvent(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVodPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the fragment controller; the tracker reference is only dropped, with no further
        // call on it.
        playerController.release()
        castManager = null
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? KeyListenerRegistry)?.removeListener(keyListener)
    }

    override fun onPause() {
        super.onPause()
        // Cast listening stops while paused and restarts in `onResume`.
        castManager?.setListening(false)
    }

    override fun onPictureInPictureModeChanged(isPip: Boolean) {
        playerController.onPictureInPictureChanged(isPip)
        // Any open cast route dialog is removed on every PiP change, entering or leaving.
        removeCastDialog()
    }

    override fun onResume() {
        super.onResume()
        castManager?.let {
            // An already connected session is reported at once through the callback; otherwise the
            // tracker listens for one.
            if (it.isSessionConnected()) {
                castCallback.onSessionAvailable(it.getCurrentSession())
            } else {
                it.setListening(true)
            }
        }

        viewModel.bindDefaultPlayerControls()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            bindPlayer(this)
            setupClickListeners(this)
        }

        // Collection is suspended while the view lifecycle is below CREATED and ends with the
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiStateFlow.collect {
                when (it) {
                    is PlayerAction.EpisodeSelected -> startCastActivity(it.titleMetadata, it.position)
                    is PlayerAction.AgeVerificationRequired -> {
                        runIfAttached {
                            // Opened in a new task, passing the verification data and the class of
                            // the current activity, or null when detached.
                            val intent = Intent(context, CpPlayerVerificationActivity::class.java).apply {
                                putExtra("AGE_VERIFICATION_DATA", it.ageVerificationData)
                                putExtra("AGE_VERIFICATION_REQUEST_ACTIVITY", activity?.javaClass)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            binding.playerView.pipController.modeFlow.collect {
                when (it) {
                    PipController.ViewMode.PipMode -> {
                        // Entering PiP dismisses the dialog and hides the popup content without
                        // dismissing it, so `popupWindow` stays set.
                        dialog?.dismiss()
                        popupWindow?.contentView?.invisible()
                    }
                    PipController.ViewMode.ScreenMode -> {
                        // On return to screen mode with the warning still showing, playing content
                        // is paused before the popup content is made visible again.
                        if (popupWindow?.isShowing == true) {
                            if (viewModel.playerController.playerStateFlow().value is PlayerState.Playing) {
                                viewModel.playerController.handleAction(PlayerCommand.Pause())
                            }
                            popupWindow?.contentView?.visible()
                        }
                    }
                    else -> {}
                }
            }
        }

        viewModel.apply {
            // Content is set only after `bindPlayer`, so the player is already attached to the
            // views when it receives the content and its source URI.
            setPlayContent(playContent, playbackUri)
            bindPlayerCallbacks()
        }

        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    private val hostActivity: BaseActivity?
        get() = activity as? BaseActivity

    private val playContent: MediaItem2?
        get() = arguments?.getParcelable("play_content_extra")

    private val playbackUri: String
        get() = arguments?.getString("playback_uri") ?: ""
}
