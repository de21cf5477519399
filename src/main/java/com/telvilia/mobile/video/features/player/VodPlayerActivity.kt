/*
 * Runs a player screen that shows one VodPlayerFragment built from intent extras. createIntent
 * packs the content, the first source URL and the title metadata into an intent. handleIntent
 * reads them back on creation and on later intents, except when a later intent carries an age
 * verification result, which goes to the fragment already shown. Key events reach the listeners
 * registered through addListener before the normal dispatch, and a sign-out event navigates away
 * from the screen.
 */
package com.telvilia.mobile.video.features.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import app.brightcove.convert.BcRawConverter
import app.content3.PageName
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.model.NullObjects
import app.model.SignOutEvent
import app.util.hideSystemUi
import app.util.putSourceType
import app.util.putTrackId
import app.util.wrapWithLocale
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityVodPlayerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.BaseActivity

class VodPlayerActivity :
    ChatMode(),
    KeyListenerRegistry {
    private val keyEventHandlers = KeyEventDispatcher()
    lateinit var binding: ActivityVodPlayerBinding

    public override val screenName: PageName
        get() = PageName.PLAY_PLAYER

    /**
     * Sensor landscape lets the device pick either landscape direction.
     */
    fun lockLandscape() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        CastHelper.refresh(this)
        binding = ActivityVodPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntent(intent ?: return)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val currentFragment = getCurrentFragment()

        // An age verification result only changes playback visibility on the current fragment, and
        // it counts as false when the extra holds no boolean. Any other intent replaces the
        // fragment just as onCreate does.
        if (intent != null && intent.hasExtra("AGE_VERIFICATION_RESULT") && currentFragment is VodPlayerFragment) {
            currentFragment.setPlaybackVisible(intent.getBooleanExtra("AGE_VERIFICATION_RESULT", false))
        } else {
            handleIntent(intent ?: return)
        }
    }

    private fun handleIntent(intent: Intent) {
        // Missing text extras become empty strings, while a missing content item stops here and
        // leaves the current fragment in place.
        val trackId = intent.getStringExtra("track_id") ?: ""
        val sourceType = intent.getStringExtra("source_type") ?: ""
        val sourceAction = intent.getStringExtra("CONTENT_SOURCE_ACTION") ?: ""
        val content = intent.getParcelableExtra<MediaItem2>(PLAY_CONTENT_EXTRA) ?: return
        val playbackUri = intent.getStringExtra(PLAYBACK_URI)
        val titleMetadata = intent.getParcelableExtra<TitleMetadata>(TITLE_METADATA_EXTRA)
        replaceFragment(
            VodPlayerFragment.newInstance(
                trackId,
                sourceType,
                sourceAction,
                content,
                playbackUri,
                titleMetadata,
            ),
        )
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(NullObjects)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOutEvent) {
        // The error is reported even when the activity is already finishing, and only the
        // navigation is skipped then.
        playbackTelemetry.reportError("logout_event", ErrorInfo(event.code))
        if (!this@VodPlayerActivity.isFinishing) {
            CastHelper.refresh(this@VodPlayerActivity)
            BaseActivity.navigate(this@VodPlayerActivity, null)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars are hidden again each time the window regains focus.
        if (hasFocus) window.hideSystemUi()
    }

    override fun attachBaseContext(base: Context?) {
        // Resources are localized with the language code from the app settings, and a null base
        // context is passed on as null.
        super.attachBaseContext(
            base?.wrapWithLocale(MainApplication.instance().settingsManager().getLanguageCode()),
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val consumed = dispatchKeyToHandlers(event)
        // The non-short-circuit or makes the default dispatch run even when a handler consumed the
        // event, and the event counts as consumed if either side did. For example, handlers true
        // and super false gives true.
        return super.dispatchKeyEvent(event) or consumed
    }

    fun dispatchKeyToHandlers(event: KeyEvent): Boolean = keyEventHandlers.dispatchKeyEvent(event)

    override fun addListener(handler: PlayerKeyListener) {
        this.keyEventHandlers.addListener(handler)
    }

    override fun removeListener(handler: PlayerKeyListener) {
        this.keyEventHandlers.removeListener(handler)
    }

    companion object {
        private const val PLAY_CONTENT_EXTRA = "play_content_extra"
        private const val PLAYBACK_URI = "playback_uri"
        private const val TITLE_METADATA_EXTRA = "title_metadata_extra"

        fun createIntent(
            context: Context,
            titleMetadata: TitleMetadata,
        ): Intent {
            val content = titleMetadata.content
            // Only the first source URL from the raw data is passed on as the playback URI.
            val playbackUri = BcRawConverter.getFirstSourceUrl(titleMetadata.bcRawData)

            return Intent(context, VodPlayerActivity::class.java)
                .putTrackId(titleMetadata.trackId)
                .putSourceType(titleMetadata.sourceType)
                .putExtra("CONTENT_SOURCE_TYPE", titleMetadata.sourceType)
                .putExtra("CONTENT_SOURCE_ACTION", titleMetadata.playActionSource.value)
                .putExtra(PLAY_CONTENT_EXTRA, content)
                .putExtra(PLAYBACK_URI, playbackUri)
                .putExtra(TITLE_METADATA_EXTRA, titleMetadata)
        }
    }
}
