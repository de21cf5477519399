/*
 * Shows a content provider logo card that reacts to taps through a spring translation layout.
 * Assigning data loads the logo into the poster and subscribes to throttled taps on the card. A
 * tap sends the current item's id, name and logo URL to feedCallback as a see-all click, with
 * fixed row and log types plus sourceType and feedRow. sourceType is lateinit and must be set
 * before any tap, or reading it throws.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFeedItemCpBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.model.FeedCPItem
import ui.clicks.ViewClickObservable
import app.util.loadImageWithTag
import java.util.concurrent.TimeUnit

class CpFeedItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpringTranslationLayout(context, attrs, defStyleAttr) {

    lateinit var sourceType: CharSequence

    var feedRow: FeedSection? = null

    var data: FeedCPItem? = null
        set(value) {
            field = value
            // This is let without a safe call, so it also runs when the logo url is null and
            // passes null to the loader.
            value?.images?.logo?.url.let {
                binding.imagePoster.loadImageWithTag(context, it, logoWidth, R.drawable.bg_placeholder_square)
            }
            val dataBinding = this
            // Only the first tap in each 500 ms window gets through. The handler reads data at tap
            // time, so it reports whichever item is current then.
            ViewClickObservable.clicks(binding.cardPoster)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        dataBinding.data?.let { data ->
                            feedCallback?.onSeeAllClicked(
                                    campaignId = data.id,
                                    title = data.name,
                                    landingUrl = data.images?.logo?.url,
                                    sourceType = sourceType.toString(),
                                    rowType = "Collection-Rails-Curation",
                                    extraLabel2 = data.id,
                                    logType = "feed_see_more",
                                    feedSection = feedRow
                            )
                        }
                    }
        }

    var feedCallback: DiscoverActionHandler? = null

    /**
     * The logo load width is in pixels, truncated to Int.
     */
    private val logoWidth = context.resources.getDimension(R.dimen.default_cp_logo_width).toInt()

    var binding = LayoutFeedItemCpBinding.inflate(LayoutInflater.from(context), this)
}
