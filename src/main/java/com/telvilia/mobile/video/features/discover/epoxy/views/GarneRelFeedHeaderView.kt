/*
 * Header for a group watch row. Taps on the root or the see-all view report a see-all click with
 * log type feed_see_from_title. The listeners are set during construction but read feedRow and
 * sourceType only when tapped. Those can therefore be set later, but sourceType must be set before
 * any tap.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutGarneRelFeedHeaderBinding

class GarneRelFeedHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var sourceType: CharSequence

    var feedRow: FeedSection? = null

    var feedCallback: DiscoverActionHandler? = null

    /**
     * Initializers and init run in source order, so binding must stay declared above init.
     */
    private val binding: LayoutGarneRelFeedHeaderBinding = LayoutGarneRelFeedHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setOnClickListener {
            trackHeaderClick(feedRow)
        }

        binding.seeAll.setOnClickListener {
            trackHeaderClick(feedRow)
        }
    }

    /**
     * A null row sends nothing, and a null rowName is sent as "".
     */
    private fun trackHeaderClick(row: FeedSection?) {
        row?.let {
            feedCallback?.onSeeAllClicked(
                    campaignId = it.rowId,
                    title = it.rowName ?: "",
                    sourceType = sourceType.toString(),
                    rowType = "group_watch",
                    logType = "feed_see_from_title",
                    feedSection = it
            )
        }
    }
}
