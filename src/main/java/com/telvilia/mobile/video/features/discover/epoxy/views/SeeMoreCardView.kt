/*
 * Open base class for see-more poster cards. It inflates the card layout and, during construction,
 * subscribes to throttled taps on the poster. Each tap sends the row's id, name and type to
 * feedCallback as a see-all click. Subclasses override updateLayoutSize to resize the poster, and
 * the base version changes nothing.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.content5.SearchGroup
import app.deeplink.DiscoverActionHandler
import app.listener.StringListener
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutSeeMoreCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

open class SeeMoreCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpringTranslationLayout(context, attrs, defStyleAttr) {

    var seeMoreCallback: StringListener? = null

    var rowData: FeedSection? = null

    var searchRowGroup: SearchGroup? = null

    var tvodFeedCard: Boolean = false

    lateinit var sourceType: CharSequence

    var feedCallback: DiscoverActionHandler? = null

    /**
     * This is public so that subclasses can resize its views. It must stay above init, which
     * subscribes to its poster.
     */
    val binding = LayoutSeeMoreCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only the first tap in each 500 ms window passes. rowData is read at tap time, so nothing is
     * sent until it is set.
     */
    init {
        ViewClickObservable.clicks(binding.cardPoster)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                rowData?.let {
                    feedCallback?.onSeeAllClicked(
                        campaignId = it.objId?.let { objId -> objId } ?: it.rowId,
                        title = it.rowName,
                        sourceType = sourceType.toString(),
                        rowType = it.type,
                        feedSection = rowData
                    )
                }
            }
    }

    open fun updateLayoutSize() {
        // base class has empty body
    }
}
