/*
 * Draws a feed section header whose see-all button forwards the bound section to the feed
 * callback. data, feedCallback and sourceType are read only when the button is clicked, so they
 * may be set after construction. sourceType is lateinit and must be set before the first click.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutFeedCollectionHeaderBinding

class FeedCollectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding =
        LayoutFeedCollectionHeaderBinding.inflate(LayoutInflater.from(context), this)

    var data: FeedSection? = null
    var feedCallback: DiscoverActionHandler? = null
    lateinit var sourceType: CharSequence

    @StringRes
    var titleTextRes: Int = 0
        set(value) {
            field = value
            // Zero, the default, leaves whatever title the layout already shows.
            if (value != 0) {
                binding.textTitle.text = resources.getString(value)
            }
        }

    init {
        binding.buttonSeeAll.setOnClickListener(::handleSeeAllClick)
    }

    private fun handleSeeAllClick(view: View?) {
        data?.also { rowInfo ->
            rowInfo.objId?.also {
                feedCallback?.onSeeAllClicked(it, rowInfo.rowName, null,
                    sourceType.toString(), rowInfo.type, null, null, "feed_see_all", rowInfo)
            }
        }

    }
}
