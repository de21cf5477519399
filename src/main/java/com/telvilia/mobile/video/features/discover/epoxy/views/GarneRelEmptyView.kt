/*
 * Shows an empty placeholder for a group-watch row. Tapping either the whole view or its create
 * button asks the feed callback to create a room for the bound row. The two clicks are throttled
 * separately and share one dispatch path.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutGarneRelFeedEmptyBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class GarneRelEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutGarneRelFeedEmptyBinding =
        LayoutGarneRelFeedEmptyBinding.inflate(LayoutInflater.from(context), this)

    var feedCallback: DiscoverActionHandler? = null
    lateinit var sourceType: CharSequence
    var feedRow: FeedSection? = null

    /**
     * Subscriptions are made once here and feedRow is read on each tap, so the row may be rebound
     * later.
     */
    init {
        RxView.clicks(binding.root).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dispatchCreateRoom(feedRow)
            }
        RxView.clicks(binding.btnCreateGarneRelRoom)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dispatchCreateRoom(feedRow)
            }
    }

    private fun dispatchCreateRoom(row: FeedSection?) {
        // A tap before feedRow is set does nothing, and a null row name is sent as an empty
        // string. sourceType must be set by then.
        if (row != null) {
            feedCallback?.onSeeAllClicked(
                row.rowId, row.rowName ?: "", null,
                sourceType.toString(), "group_watch", null, null, "feed_create_new_room", row
            )
        }
    }

}
