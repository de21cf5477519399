/*
 * Hosts the event detail screen, choosing between a new and a legacy fragment by a feature flag
 * and passing it the Intent extras that buildIntent packs. Both onCreate and onNewIntent close the
 * screen when extras are absent, and onNewIntent reuses a shown fragment of the matching type
 * through readArguments. A companion shared by every instance tracks whether the screen is running
 * and whether it is in picture-in-picture, updated from lifecycle and mode callbacks.
 */
package com.telvilia.mobile.video.features.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.content3.PageName
import app.flags.SlowFrameFlags
import app.util.putSourceType
import app.util.putTrackId
import app.club.action.LegacyEventDetailFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.player.ScreenRunState
import eventdetail.EventDetailFragment

class EventDetailActivity : EventDetailActivityBase() {

    /**
     * Called after super.finish() so the closing transition uses anim_none for both directions
     * instead of the default animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Bottom navigation is requested only in portrait; landscape and undefined orientations
        // hide it.
        setBottomNavigationVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marked before the extras check; it pairs with onDestroyed in onDestroy, which still runs
        // after an early finish.
        LAUNCHER.onCreated()

        val extras = intent.extras
        if (extras == null) {
            finish()
            return
        }

        // Only an explicit true selects the new fragment; false or null falls back to the legacy
        // one.
        val fragment: Fragment = if (SlowFrameFlags.scrollFrozen == true) {
            EventDetailFragment.newInstance(extras)
        } else {
            LegacyEventDetailFragment.create(extras)
        }

        replaceFragment(fragment)
    }

    override val screenName: PageName get() = PageName.NO_NAME

    override fun hideBottomNavigation() {}

    override fun showBottomNavigation() {}

    override fun onDestroy() {
        // Cleared before super.onDestroy so the shared flag does not stay true after this instance
        // goes.
        inPictureInPicture = false
        super.onDestroy()
        LAUNCHER.onDestroyed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
        // Returning from picture-in-picture keeps the current screen as it is
        if (intent?.action == "switch-from-pip-to-fullscreen") {
            return
        }
        // A non-picture-in-picture intent without extras closes the screen, as in onCreate.
        val extras = intent?.extras
        if (extras == null) {
            finish()
            return
        }

        // Reuse the shown fragment when it has the right type, otherwise replace it
        withCurrentFragment {
            if (SlowFrameFlags.scrollFrozen == true) {
                if (it is EventDetailFragment) {
                    it.readArguments(extras)
                } else {
                    val fragment = EventDetailFragment.newInstance(extras)
                    replaceFragment(fragment)
                }
            } else {
                if (it is LegacyEventDetailFragment) {
                    it.readArguments(extras)
                } else {
                    val fragment = LegacyEventDetailFragment.create(extras)
                    replaceFragment(fragment)
                }
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only the new fragment receives the leave hint; a legacy fragment ignores it.
        withCurrentFragment { (it as? EventDetailFragment)?.onUserLeaveHint() }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPicture = isInPictureInPictureMode
    }

    companion object IntentFactory {

        /**
         * Shared by all instances: set from onPictureInPictureModeChanged and reset to false in
         * onDestroy.
         */
        var inPictureInPicture = false

        /** Whether an event detail screen is up. */
        @JvmField
        val LAUNCHER = ScreenRunState()

        fun isRunning(): Boolean = LAUNCHER.isActive()

        fun buildIntent(
            context: Context?,
            liveEventId: String,
            liveEventType: String = "EVENT",
            trackId: String,
            pageSource: String,
            order: Int = 0,
            sourcePage: String,
            sourceTab: String,
            sourceModule: String,
            directPlaySubContentId: String? = null,
            startWithLandscapeMode: Boolean = false
        ): Intent {
            val intent =
                Intent(
                    context,
                    EventDetailActivity::class.java
                )
            // Brings an existing instance to the front instead of starting another; that instance
            // then gets the new extras in onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            intent.putExtras(
                Bundle()
                    .putTrackId(trackId)
                    .putSourceType(pageSource)
                    .apply {
                        putString("LIVE_EVENT_ID", liveEventId)
                        putString("LIVE_EVENT_TYPE", liveEventType)
                        putString("CONTENT_SOURCE_PAGE", sourcePage)
                        putString("CONTENT_SOURCE_TAB", sourceTab)
                        putString("CONTENT_SOURCE_MODULE", sourceModule)
                        putInt("CONTENT_ORDER", order)
                        // May be null; both onCreate and onNewIntent hand the whole bundle to the
                        // fragment unchanged.
                        putString("DIRECT_PLAY_SUB_CONTENT_ID", directPlaySubContentId)
                        putBoolean("KEY_START_WITH_LANDSCAPE_MODE", startWithLandscapeMode)
                    }
            )

            return intent
        }
    }
}
