/*
 * Full-screen live news player screen. onCreate binds the view model's player manager and a
 * CpHandlerImpl controller to the layout's views, then renders each ui state by showing or hiding
 * the control bar. A connected cast session hands playback to CastActivity and closes this screen;
 * onResume either does this right away or starts listening for a session. Play/pause keys are
 * caught on release before normal key dispatch. While resumed, playback warning events can raise a
 * mobile-data popup once the root view has a size, and getIntent writes the extras that
 * onNewIntent reads back.
 */
package com.telvilia.mobile.video.features.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import app.cast4.CastSessionTracker
import com.telvilia.couplayplayer.view.FragmentManagerNavigator
import com.telvilia.couplayplayer.view.handleBackPress
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityNewsPlayerBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.google.android.gms.cast.framework.CastSession
import app.brightcove.convert.BcRawConverter
import app.provider.CpHandler
import app.provider.CpHandlerImpl
import app.provider.PlatformEventProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.metadata.LiveTitleMetadata
import app.model.MediaItem2
import app.model.SignOutEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.pip.PipController
import player.state2.PlayerState
import cysanor.player.bindAll
import settings.PlayerSettingsFragment
import app.playback.warning.WarningPopupEvent
import app.content3.PageName
import app.util.hideSystemUi
import app.util.putSourceType
import app.util.putTrackId
import app.util.wrapWithLocale
import viewbinding.ViewBindingUtils
import app.base.BaseActivity

class NewsPlayerActivity : DownloadUiHelper(), PlatformEventProvider {

    /**
     * Stays null when casting is unavailable (see setupCastTracker) and is cleared in onDestroy,
     * so every use goes through a null-safe call.
     */
    private var castTracker: CastSessionTracker? = null

    lateinit var binding: ActivityNewsPlayerBinding

    private val viewModel: NewsViewModel by viewModels()

    /**
     * Created with the activity but usable only after initPlayerController binds it in onCreate;
     * released in onDestroy.
     */
    private val playerController: CpHandler = CpHandlerImpl()

    private val castCallback = object : CastSessionTracker.CastSessionListener() {
        // Stops picture-in-picture through a broadcast, opens CastActivity when title metadata
        // exists, and stores the title in castRepository if cast history is enabled.
        override fun onSessionAvailable(session: CastSession?) {
            super.onSessionAvailable(session)
            PipController.sendFinishBroadcast(this@NewsPlayerActivity)

            Logger.debug("Starting chromecast activity")

            viewModel.titleMetadata?.let { metadata ->
                startActivity(CastActivity.createIntent(this@NewsPlayerActivity, metadata))
                if (CastHelper.isHistoryEnabled(this@NewsPlayerActivity)) {
                    castRepository.contentId = metadata.title
                    castRepository.title = metadata.title
                }
            }

            // Runs even when titleMetadata is null, so the screen then closes without opening
            // CastActivity.
            finish()
        }

        override fun onSessionStateChanged(state: Int, session: CastSession?) {
        }
    }

    override val screenName: PageName get() = PageName.PLAY_PLAYER

    override val platformEvent: CpHandler get() = playerController

    override fun attachBaseContext(baseContext: Context?) {
        // The stored language code wraps the context before super gets it, so resources resolve in
        // that language; a null base context is passed on as null.
        super.attachBaseContext(baseContext?.wrapWithLocale(MainApplication.instance.settingsManager.getLanguageCode()))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A consumed key returns before super, so views never see it as well.
        if (event?.shouldConsumeKey() == true) {
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * With the drawer open, its fragment gets the first chance to handle back, and the drawer
     * closes only if it declines. With the drawer closed, back finishes the screen only while
     * controls are hidden; with visible controls nothing happens, since super is never called.
     */
    override fun onBackPressed() {
        when {
            playerController.isDrawerOpen() -> {
                if (playerController.drawerFragment.handleBackPress()) {
                    return
                }
                playerController.closeDrawer()
            }

            playerController.isControlsVisible().not() -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // Cast setup runs before setupCastTracker, which checks cast availability.
        CastHelper.setup(this)
        setupCastTracker()

        binding = ActivityNewsPlayerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Views are bound to the player before ui state is observed, so the first state applies to
        // bound views.
        bindPlayerView(binding)
        bindControls(binding)

        viewModel.uiState.observe(this) { viewState ->
            dispatchState(binding, viewState)
        }

        // onResume calls playCurrentContent again, so a first launch calls it twice.
        viewModel.playCurrentContent()
        viewModel.bindToViewModelScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.release()
        castTracker = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // An intent without play content is ignored and current playback goes on; the uri and
        // title metadata may each be null.
        val playContent = intent?.getParcelableExtra<MediaItem2>("play_content_extra") ?: return
        val sourceUri = intent.getStringExtra("playback_uri")
        val titleMetadata = intent.getParcelableExtra<LiveTitleMetadata>("title_metadata_extra")

        viewModel.updatePlayContent(playContent, sourceUri, titleMetadata)
    }

    override fun onPause() {
        super.onPause()
        // The tracker stops listening and warning observers are dropped while paused; onResume
        // restores both, so each resume adds exactly one observer.
        castTracker?.setListening(false)
        viewModel.playbackState.removeObservers(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerController.onPictureInPictureChanged(isInPictureInPictureMode)
        // Any change into or out of picture-in-picture dismisses an open cast controller dialog.
        removeCastDialog()
    }

    override fun onResume() {
        super.onResume()

        // An already connected session is handled at once, which launches casting and finishes
        // this screen; otherwise the tracker waits for one.
        if (castTracker?.isSessionConnected() == true) {
            castCallback.onSessionAvailable(castTracker?.getCurrentSession())
        } else {
            castTracker?.setListening(true)
        }

        viewModel.playCurrentContent()
        viewModel.playbackState.observe(this) { playbackState ->
            handlePlayerEvent(playbackState)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOutEvent) {
        // The error is reported before the isFinishing check, so a closing screen still reports
        // the sign-out.
        playbackTelemetry.reportError("logout_event", ErrorInfo(event.code))

        if (isFinishing) {
            return
        }

        playerController.pause()
        // Playback is paused before leaving so audio stops during navigation.
        BaseActivity.navigate(this, null)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving by user action, such as the Home key, enters picture-in-picture only when the
        // player view's pip controller allows it.
        if (binding.cpPlayerView.pipController.isPipAllowed) {
            playerController.enterPictureInPicture()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Bars are hidden again on every focus gain, since dialogs and other windows can bring
            // them back.
            window.hideSystemUi()
        }
    }

    /**
     * Playing or Paused shows the controls, Preparing or Buffering hides them, any other player
     * state leaves visibility as it is, and an error hides them.
     */
    private fun renderState(binding: ActivityNewsPlayerBinding, uiState: ViewState) {
        when (uiState) {
            is ViewState.Content -> {
                when (uiState.playerState) {
                    is PlayerState.Playing,
                    is PlayerState.Paused -> {
                        showControls(binding)
                    }

                    is PlayerState.Preparing,
                    is PlayerState.Buffering -> {
                        hideControls(binding)
                    }

                    else -> {
                        // no-op
                    }
                }
            }

            is ViewState.Error -> {
                hideControlsOnError(binding, uiState.exception)
            }
        }
    }

    private fun bindPlayerView(binding: ActivityNewsPlayerBinding) {
        viewModel.playerManager.bindAll(
            lifecycle = lifecycle,
            playerView = binding.cpPlayerView,
            playerControlView = binding.cpPlayerControlView,
            drawerContainer = binding.contentLayout,
            layout = com.telvilia.mobile.play.R.layout.layout_cpplayer_control_view
        )

        initPlayerController(binding)
    }

    private fun initPlayerController(binding: ActivityNewsPlayerBinding) {
        playerController.bind(
            lifecycleScope = lifecycle.coroutineScope,
            drawerFragmentManager = FragmentManagerNavigator(supportFragmentManager),
            cpPlayerView = binding.cpPlayerView,
            drawerPlayer = binding.contentLayout,
            controls = binding.cpPlayerControlView,
            callback = binding.cpPlayerDrawerView,
            player = viewModel.playerManager
        )

        // The settings fragment goes into the drawer without a back-stack entry, so back presses
        // are handled by onBackPressed's drawer branch instead of popping it.
        playerController.replaceDrawerFragment(
            PlayerSettingsFragment.newInstance(
                PlayerSettingsFragment.PlayType.LIVE,
                PlayerSettingsFragment.PlayerSize.Full
            ),
            addToBackStack = false
        )
    }

    private fun bindControls(binding: ActivityNewsPlayerBinding) {
        // The back button finishes directly and skips the drawer handling in onBackPressed.
        binding.cpPlayerControlView.setBtnBackOnClick {
            finish()
        }

        binding.cpPlayerControlView.setBtnMoreOnClickListener {
            if (playerController.isDrawerOpen()) {
                playerController.closeDrawer()
            } else {
                playerController.openDrawer()
            }
        }

        binding.cpPlayerControlView.setBtnRetryOnClickListener {
            // Retry restarts the current content through the view model.
            viewModel.playCurrentContent()
        }
    }

    // Play/pause keys are handled on release, unless a text field has focus.
    private fun KeyEvent.shouldConsumeKey(): Boolean {
        // Key-down events pass through untouched; only releases with a repeat count of 0 or 1 go
        // on.
        if (action == KeyEvent.ACTION_DOWN || isRepeatKey(this)) {
            return false
        }

        // Space and Enter must still type into a focused text field.
        if (ViewBindingUtils.findRootView(this@NewsPlayerActivity).findFocus() is EditText) {
            return false
        }

        // The result is whatever the view model call returns, so the view model decides whether
        // the key counts as consumed.
        return when (keyCode) {
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> viewModel.togglePlayPause()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> viewModel.pauseIfPlaying()

            else -> false
        }
    }

    private fun isRepeatKey(keyEvent: KeyEvent?): Boolean {
        // A null event counts as 2 and so as a repeat; counts 0 and 1 are not repeats, while 2 and
        // above are.
        return (keyEvent?.repeatCount ?: 2) > 1
    }

    private fun removeCastDialog() {
        val castDialog = supportFragmentManager.findFragmentByTag(
            CpgCastButton.dialogTag
        )

        // The type check also returns when no fragment has the tag, because null is not an
        // instance.
        if (castDialog !is MediaRouteControllerDialogFragment) {
            return
        }

        supportFragmentManager.beginTransaction().apply {
            remove(castDialog)
            // This commit does not throw when state has already been saved, which can be the case
            // during a picture-in-picture change.
            commitAllowingStateLoss()
        }
    }

    private fun setupCastTracker() {
        if (CastHelper.isCastAvailable(this@NewsPlayerActivity)) {
            castTracker = CastSessionTracker(this@NewsPlayerActivity, castCallback)
        }
    }

    private fun showControls(binding: ActivityNewsPlayerBinding) {
        binding.cpPlayerControlView.visibility = View.VISIBLE
    }

    private fun hideControls(binding: ActivityNewsPlayerBinding) {
        binding.cpPlayerControlView.visibility = View.GONE
    }

    private fun hideControlsOnError(binding: ActivityNewsPlayerBinding, exception: Exception) {
        binding.cpPlayerControlView.visibility = View.GONE
    }

    private fun dispatchState(binding: ActivityNewsPlayerBinding, uiState: ViewState) {
        renderState(binding, uiState)
    }

    private fun handlePlayerEvent(event: WarningPopupEvent?) {
        when (event) {
            WarningPopupEvent.SHOW_MOBILE_DATA_WARNING_POPUP -> {
                // No popup is shown while in picture-in-picture.
                if (playerController.isInPictureInPicture() == true) {
                    return
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    val playerRootView = binding.root

                    // The popup needs a laid-out root, so the listener waits for a layout pass
                    // that gives the root a non-zero width and height.
                    playerRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val isRenderingFinished = with(playerRootView) {
                                measuredWidth > 0 && measuredHeight > 0
                            }

                            if (isRenderingFinished) {
                                // The listener removes itself before creating the popup, so one
                                // event yields one popup.
                                playerRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                viewModel.createPopup(binding.root)
                            }
                        }
                    })
                }
            }

            WarningPopupEvent.BACK_PRESSED -> {
                // The warning's back event follows the same drawer and controls rules as a
                // hardware back press.
                onBackPressed()
            }

            else -> {
                // no-op
            }
        }
    }

    companion object {

        /**
         * The intent carries source type and track id, plus a playback URI converted from
         * bcRawData; the play content, URI and metadata keys match the ones onNewIntent reads.
         */
        fun getIntent(
            context: Context,
            liveTitleMetadata: LiveTitleMetadata,
        ): Intent {
            return Intent(context, NewsPlayerActivity::class.java).putSourceType(liveTitleMetadata.sourceType)
                .putTrackId(liveTitleMetadata.trackId)
                .also {
                    val mediaItem = liveTitleMetadata.content
                    val uri = BcRawConverter.toPlaybackUri(liveTitleMetadata.bcRawData)
                    it.putExtra("CONTENT_SOURCE_TYPE", liveTitleMetadata.sourceType)
                    it.putExtra("CONTENT_SOURCE_ACTION", liveTitleMetadata.playActionSource.value)
                    it.putExtra("play_content_extra", mediaItem)
                    it.putExtra("playback_uri", uri)
                    it.putExtra("title_metadata_extra", liveTitleMetadata)
                }
        }
    }
}
