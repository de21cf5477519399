/*
 * Footer for a group watch row. It inflates one of two layouts on the first bindView and reports
 * taps on the footer or its button as a see-all click. feedRailRevampEnabled must be set before
 * that first bindView, because the layout choice is fixed once binding exists. FooterBindingHolder
 * hides which layout was inflated by exposing only its root and button. displayCreateRoomText
 * selects both the button label and the log type sent to feedCallback.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGarneRelFeedFooterBinding
import com.telvilia.mobile.video.databinding.LayoutRevampGarneRelFeedFooterBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class GarneRelFeedFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var defaultBinding: LayoutGarneRelFeedFooterBinding? = null
    private var revampBinding: LayoutRevampGarneRelFeedFooterBinding? = null

    lateinit var sourceType: CharSequence

    var feedRow: FeedSection? = null

    var feedCallback: DiscoverActionHandler? = null

    var displayCreateRoomText: Boolean? = false

    var feedRailRevampEnabled:Boolean? = false

    /**
     * This stays null until the first bindView and marks whether a layout has been inflated.
     */
    private var binding: FooterBindingHolder? = null

    /**
     * A null row sends nothing. Otherwise it sends rowId and rowName with the fixed row type
     * "group_watch"; the log type is "feed_create_new_room" only when displayCreateRoomText is
     * true.
     */
    private fun trackRowClick(row: FeedSection?) {
        row?.let {
            feedCallback?.onSeeAllClicked(
                    campaignId = it.rowId,
                    title = it.rowName,
                    sourceType = sourceType.toString(),
                    rowType = "group_watch",
                    logType = if (displayCreateRoomText == true) "feed_create_new_room" else "feed_see_more",
                    feedSection = it
            )
        }
    }

    fun bindView() {
        // Inflation happens once, and later calls reuse the holder. Changing feedRailRevampEnabled
        // after the first bind therefore has no effect.
        if (binding == null) {
            binding = if (feedRailRevampEnabled == true) {
                revampBinding = LayoutRevampGarneRelFeedFooterBinding.inflate(LayoutInflater.from(context), this)
                FooterBindingHolder(isFeedRailRevampEnabled = feedRailRevampEnabled == true, revampBinding = revampBinding)
            } else {
                defaultBinding = LayoutGarneRelFeedFooterBinding.inflate(LayoutInflater.from(context), this)
                FooterBindingHolder(isFeedRailRevampEnabled = feedRailRevampEnabled == true, defaultBinding = defaultBinding)
            }
        }

        // The root and the button both lead to trackRowClick, each throttled to the first tap per
        // 500 ms. feedRow is read at tap time.
        binding?.getRoot()?.let { view ->
            ViewClickObservable.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        trackRowClick(feedRow)
                    }
        }

        binding?.getButton()?.let { view ->
            ViewClickObservable.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        trackRowClick(feedRow)
                    }
        }
        // For example, true shows the create room label, while false or null shows the see-all
        // label.
        binding?.getButton()?.text = if (displayCreateRoomText == true)
            context.getString(R.string.group_watch_create_room_button)
        else
            context.getString(R.string.group_watch_feed_see_all)
    }

    /**
     * The holder takes root and button from the binding that matches the flag. If the flag names a
     * binding that was not passed, both stay null and bindView skips them.
     */
    private class FooterBindingHolder(
            isFeedRailRevampEnabled: Boolean = false,
            defaultBinding: LayoutGarneRelFeedFooterBinding? = null,
            revampBinding: LayoutRevampGarneRelFeedFooterBinding? = null
    ) {
        private val rootView: View?
        private val buttonView: AppCompatButton?
        init {
            if (isFeedRailRevampEnabled) {
                rootView = revampBinding?.root
                buttonView = revampBinding?.seeAllButton
            } else {
                rootView = defaultBinding?.root
                buttonView = defaultBinding?.btnSeeAll
            }
        }

        fun getRoot() = rootView
        fun getButton() = buttonView
    }
}
