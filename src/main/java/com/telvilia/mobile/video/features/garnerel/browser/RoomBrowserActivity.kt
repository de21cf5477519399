/*
 * Shows a room browser screen whose setup comes entirely from launch extras. A caller fills an
 * IntentBuilder, and configureIntent writes every field as an extra. The activity's private
 * getters read those extras back on each access, with defaults when one is absent. On first
 * creation launchBrowser uses them to pick and attach one fragment. The keys written in
 * configureIntent and the keys read by the getters must stay identical, or values silently fall
 * back to their defaults.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import viewbinding.ViewBindingUtils
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityRoomBrowserBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.model.Content
import app.content3.PageName
import app.garnerel.browser.SeeAllRoomsFragment

class RoomBrowserActivity: RoomBrowserHiltActivity() {

    /**
     * Inflated by the delegate; onCreate must set binding.root as the content view before any
     * fragment is attached.
     */
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityRoomBrowserBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback(),
    )

    private val viewModel: TrackViewModel by viewModels()

    /**
     * The same page name is reported whichever fragment launchBrowser picks.
     */
    override val screenName: PageName get() {
        return PageName.GROUP_WATCH_ROOM_BROWSER
    }

    private fun launchBrowser() {
        // Without a title id the general browser for the feed type is shown
        val fragment = if(titleId.isEmpty()) {
            // feedType is null when the builder's setFeedType was never called, so "ALL" is passed
            // then.
            RoomBrowserFragment.newInstance(feedType ?: "ALL")
        } else {
            // Missing strings arrive here as "", numbers as 0 and content as null. The final true
            // is passed to the fragment unchanged.
            SeeAllRoomsFragment.newInstance(
                titleId,
                titleText,
                topImageUrl,
                titleImageUrl,
                genre,
                runningTime,
                userRating,
                content,
                true
            )
        }
        replaceFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This runs only on the first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            launchBrowser()
        }
    }

    /**
     * Field defaults match the getters' fallbacks, so an unset field reads back the same as a
     * missing extra.
     */
    class IntentBuilder: ActivityNavigator<IntentBuilder>() {
        private var titleId : String = ""
        private var topImageUrl: String = ""
        private var titleImageUrl: String = ""
        private var titleText: String = ""
        private var genre: String = ""
        private var runningTime: Int = 0
        private var userRating: Float = 0.0f
        private var content: Content? = null
        private var feedType: String? = null

        override fun getTargetClass(): Class<*> {
            return RoomBrowserActivity::class.java
        }

        /**
         * All nine extras are written even if their setters were never called; null feedType and
         * content are stored as null.
         */
        override fun configureIntent(intent: Intent) {
            intent.putExtra("X_TITLE_ID", titleId)
            intent.putExtra("X_TOP_IMAGE_URL", topImageUrl)
            intent.putExtra("X_TITLE_IMAGE_URL", titleImageUrl)
            intent.putExtra("X_TITLE_TEXT", titleText)
            intent.putExtra("X_TITLE_GENRE", genre)
            intent.putExtra("X_TITLE_RUNNING_TIME", runningTime)
            intent.putExtra("X_TITLE_USER_RATING", userRating)
            // The activity reads this back with getParcelableExtra, so it is stored as a
            // Parcelable.
            intent.putExtra("X_CONTENT", content)
            intent.putExtra("X_FEED_TYPE", feedType)
        }

        /**
         * Each setter stores its value and returns this so calls can be chained before the intent
         * is built.
         */
        fun setContent(content: Content?): IntentBuilder {
            this.content = content
            return this
        }

        fun setFeedType(feedType: String?): IntentBuilder {
            this.feedType = feedType
            return this
        }

        fun setGenre(genre: String): IntentBuilder {
            this.genre = genre
            return this
        }

        fun setUserRating(rating: Float): IntentBuilder {
            this.userRating = rating
            return this
        }

        fun setRunningTime(time: Int): IntentBuilder {
            this.runningTime = time
            return this
        }

        fun setTitleText(title: String): IntentBuilder {
            this.titleText = title
            return this
        }

        fun setTitleId(id: String): IntentBuilder {
            this.titleId = id
            return this
        }

        fun setTitleImageUrl(url: String): IntentBuilder {
            this.titleImageUrl = url
            return this
        }

        fun setTopImageUrl(url: String): IntentBuilder {
            this.topImageUrl = url
            return this
        }
    }

    /**
     * Touch events are ignored; the override returns without acting.
     */
    override fun handleTouchEvent(motionEvent: MotionEvent?) {
        return
    }

    /**
     * These getters re-read the launching intent on every access and cache nothing; a missing
     * extra gives "", 0, 0.0f or null.
     */
    private val content
        get() = intent?.getParcelableExtra<Content>("X_CONTENT")

    private val feedType
        get() = intent?.getStringExtra("X_FEED_TYPE")

    private val genre
        get() = intent?.getStringExtra("X_TITLE_GENRE") ?: ""

    private val userRating
        get() = intent?.getFloatExtra("X_TITLE_USER_RATING", 0.0f) ?: 0.0f

    private val runningTime
        get() = intent?.getIntExtra("X_TITLE_RUNNING_TIME", 0) ?: 0

    private val titleText
        get() = intent?.getStringExtra("X_TITLE_TEXT") ?: ""

    /**
     * An empty result here selects RoomBrowserFragment instead of SeeAllRoomsFragment.
     */
    private val titleId
        get() = intent?.getStringExtra("X_TITLE_ID") ?: ""

    private val titleImageUrl
        get() = intent?.getStringExtra("X_TITLE_IMAGE_URL") ?: ""

    private val topImageUrl
        get() = intent?.getStringExtra("X_TOP_IMAGE_URL") ?: ""

    companion object {
        /**
         * Entry point for callers; returns a fresh builder each time.
         */
        fun builder(): IntentBuilder {
            return IntentBuilder()
        }
    }
}
