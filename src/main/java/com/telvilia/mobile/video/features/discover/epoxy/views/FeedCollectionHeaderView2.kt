/*
 * Row header that shows a feed section's name and forwards see-all taps to a
 * DiscoverActionHandler. Setting data updates the title, and setting showSeeAllChevron shows or
 * hides the chevron. The root, the button and the chevron all lead to openSeeAll, but the root
 * does so only while the chevron is visible. openSeeAll picks the id to send from the section
 * type.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutFeedCollectionHeaderBinding

class FeedCollectionHeaderView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutFeedCollectionHeaderBinding.inflate(LayoutInflater.from(context), this)
    var feedCallback: DiscoverActionHandler? = null
    /**
     * This must be assigned before a tap reaches a callback call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceType: CharSequence

    /**
     * The title follows each assignment, and null clears it.
     */
    var data: FeedSection? = null
        set(value) {
            field = value
            binding.textTitle.text = value?.rowName
        }

    var showSeeAllChevron: Boolean = false
        set(value) {
            field = value
            binding.seeAll.visibility = if (value) VISIBLE else GONE
        }

    init {
        binding.root.setOnClickListener { onRootClick(it) }
        binding.buttonSeeAll.setOnClickListener { onSeeAllClick(it) }
        binding.seeAll.setOnClickListener { onChevronClick(it) }
    }

    private fun onRootClick(view: View) {
        // Taps on the whole header count only while the chevron is shown, whereas the button and
        // the chevron open see-all in either state.
        if (!showSeeAllChevron) return
        openSeeAll(data)
    }

    private fun onSeeAllClick(view: View) {
        openSeeAll(data)
    }

    private fun onChevronClick(view: View) {
        openSeeAll(data)
    }

    private fun openSeeAll(feedSection: FeedSection?) {
        if (feedSection != null) {
            // my-list row`s id item is not contain.
            if (feedSection.type == "My-List") {
                // These sections are sent with an empty id and are never skipped.
                feedCallback?.onSeeAllClicked("", feedSection.rowName, sourceType = sourceType.toString(), rowType = feedSection.type, logType = "feed_see_all", feedSection = feedSection)
            } else {
                // Any other section with a null objId sends nothing, and sourceType is not read in
                // that case.
                feedSection.objId?.let { feedCallback?.onSeeAllClicked(it, feedSection.rowName, sourceType = sourceType.toString(), rowType = feedSection.type, logType = "feed_see_all", feedSection = feedSection) }
            }
        }
    }
}
