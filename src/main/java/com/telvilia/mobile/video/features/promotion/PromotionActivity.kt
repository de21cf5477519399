/*
 * Hosts the promotion web page. A caller configures PromotionIntentBuilder, which writes the URL,
 * title, tracking source, source type, event id and flag as intent extras. onCreate copies those
 * extras into a Bundle for PromotionFragment. The builder only holds values until configureIntent
 * runs, so its setters may be called in any order before the launch. onCreate also turns off
 * WebView contents debugging before showing the fragment, and the screen reports no page name.
 */
package com.telvilia.mobile.video.features.promotion

import app.analytics6.PlaybackTelemetry
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import app.content3.PageName

class PromotionActivity : PromotionActivityBase() {

    companion object {
        /**
         * Each call returns a new builder holding the default values.
         */
        fun newBuilder(): PromotionIntentBuilder = PromotionIntentBuilder()

        /**
         * Only the constant's name is stored, as the promotion.screenType extra.
         */
        enum class PromotionType {
            PROMOTION,
            LIVE_COMPETITION
        }
    }

    /**
     * Keys must match those written in configureIntent. Absent string extras become null, and
     * absent lanteTor becomes false. The screen type extra is not copied.
     */
    private fun buildExtras(intent: Intent): Bundle = Bundle().apply {
        putString("promotion.webUrl", intent.getStringExtra("promotion.webUrl"))
        putString("promotion.webTitle", intent.getStringExtra("promotion.webTitle"))
        putString("promotion.webTrackingSource", intent.getStringExtra("promotion.webTrackingSource"))
        putString("source_type", intent.getStringExtra("source_type"))
        putString("promotion.marketingEventId", intent.getStringExtra("promotion.marketingEventId"))
        putBoolean("promotion.lanteTor", intent.getBooleanExtra("promotion.lanteTor", false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        // debug webview 사용 옵션 비활성화
        try {
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (e: Exception) {
            // A throw here never stops the screen from opening. Only messages containing "webview",
            // in any case, are reported.
            if (e.message?.contains("webview", ignoreCase = true) == true) {
                playbackTelemetry.reportError(e.toString(), null, false)
            }
        }
        // Runs on every create, even when savedInstanceState is non-null, so each creation gets a
        // new PromotionFragment built from the intent's extras.
        replaceFragment(PromotionFragment.newInstance(buildExtras(intent)))
    }

    override val screenName: PageName get() = PageName.NO_NAME

    /**
     * Every setter stores its argument as given, null included, and returns the same builder for
     * chaining.
     */
    class PromotionIntentBuilder : ActivityNavigator<PromotionIntentBuilder>() {
        private var webUrl: String? = null
        private var webTitle: String? = null
        private var trackingSource: String? = null
        private var sourceType: String? = null
        private var eventId: String? = null
        private var lanteTor: Boolean = false
        /**
         * Defaults to PROMOTION, so setType is needed only for LIVE_COMPETITION.
         */
        private var screenType: String = Companion.PromotionType.PROMOTION.name

        fun setWebUrl(webUrl: String?): PromotionIntentBuilder {
            this.webUrl = webUrl
            return this
        }

        fun setTitle(title: String?): PromotionIntentBuilder {
            this.webTitle = title
            return this
        }

        fun setTrackingSource(trackingSource: String?): PromotionIntentBuilder {
            this.trackingSource = trackingSource
            return this
        }

        fun setSourceType(sourceType: String?): PromotionIntentBuilder {
            this.sourceType = sourceType
            return this
        }

        fun setEventId(eventId: String?): PromotionIntentBuilder {
            this.eventId = eventId
            return this
        }

        /**
         * The argument is stored as lanteTor and written under the promotion.lanteTor key.
         */
        fun setLanteTor(isEventMarketing: Boolean): PromotionIntentBuilder {
            this.lanteTor = isEventMarketing
            return this
        }

        fun setType(type: Companion.PromotionType): PromotionIntentBuilder {
            this.screenType = type.name
            return this
        }

        override fun getTargetClass(): Class<*> = PromotionActivity::class.java

        /**
         * Writes all seven values, null strings included; those read back as null. Only screenType
         * is always non-null.
         */
        override fun configureIntent(intent: Intent) {
            intent.putExtra("promotion.screenType", screenType)
            intent.putExtra("promotion.webUrl", webUrl)
            intent.putExtra("promotion.webTitle", webTitle)
            intent.putExtra("promotion.webTrackingSource", trackingSource)
            intent.putExtra("source_type", sourceType)
            intent.putExtra("promotion.marketingEventId", eventId)
            intent.putExtra("promotion.lanteTor", lanteTor)
        }
    }
}
