/*
 * Renders one quick link as a single chip and routes taps on it to the feed callback. Assigning
 * data rebuilds the chip: it classifies the link, picks a chip style from that class and kidsMode,
 * and subscribes a throttled click handler, so kidsMode must be set before data. quickLinkInfo,
 * feedCallback, feedRow, sourceType and rowType are read only when a tap arrives.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.deeplink.DiscoverActionHandler
import app.model.DataResponse
import app.model.FeedSection
import app.model.QuickLink
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFeedItemQuickLinkBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class FeedQuickLinkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFeedItemQuickLinkBinding =
        LayoutFeedItemQuickLinkBinding.inflate(LayoutInflater.from(context), this)

    var data: QuickLink? = null
        set(value) {
            field = value
            // Example: order -1 makes a see-all chip. Order 0, or a null link, with an empty or
            // missing collectionId makes an all-link chip. Order 0 with a collectionId, or any
            // other order, makes a regular link chip.
            val isSeeAll = value?.order == -1
            // a missing link counts as order 0
            val isAllLink = !isSeeAll && ((value?.order ?: 0) == 0 && this.data?.collectionId.isNullOrEmpty())
            binding.chipGroupFacets.removeAllViewsInLayout()
            val chip = Chip(context, null, chipStyle(isAllLink))
            val text = if (isSeeAll) context.getText(R.string.button_see_all).toString() else this.data?.linkName
            chip.text = text
            // The close icon acts only for an all-link chip, sending the same request as a tap.
            chip.setOnCloseIconClickListener {
                if (isAllLink) {
                    quickLinkInfo?.also {
                        feedCallback?.onItemAction(it, sourceType.toString(), this.data?.linkName ?: "")
                    }
                }
            }
            // Taps within 500 ms of an accepted tap are dropped.
            RxView.clicks(chip)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(QuickLinkClickListener(isAllLink, this, isSeeAll))
            binding.chipGroupFacets.addView(chip)
        }
    var quickLinkInfo: DataResponse? = null
        set(value) {
            field = value
        }
    var feedCallback: DiscoverActionHandler? = null
    lateinit var rowType: CharSequence
    var feedRow: FeedSection? = null
    lateinit var sourceType: CharSequence
    var kidsMode = false
    set(value) {
        field = value
    }

    init {
        val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.spacing_super_tiny)
        setPadding(horizontalMargin, 0, horizontalMargin, 0)
    }

    /**
     * Picks one of three requests per tap, from the flags fixed when the chip was built and the
     * owner's fields at tap time.
     */
    private class QuickLinkClickListener(private val isAllLink: Boolean, private val owner: FeedQuickLinkView,
                                         private val isSeeAll: Boolean) : Action1<Void> {
        override fun call(v: Void?) {
            if (isAllLink) {
                owner.quickLinkInfo?.also {
                    owner.feedCallback?.onItemAction(it, owner.sourceType.toString(),
                        owner.data?.linkName ?: "")
                }
            } else if (isSeeAll) {
                owner.feedRow?.also {
                    owner.feedCallback?.onItemAction(it as DataResponse, owner.sourceType.toString(), "")
                }
            } else {
                owner.data?.also {
                    // The collection id is used when present, otherwise the link id.
                    owner.feedCallback?.onSeeAllClicked(it.collectionId ?: it.linkId,
                        it.linkName, null,
                        owner.sourceType.toString(),
                        owner.rowType.toString(), it.titleCanonical, it.linkId, null, owner.feedRow)
                }
            }
        }
    }

    /**
     * Returns a theme attribute passed to Chip as its default style attribute, with the large
     * variants used in kids mode.
     */
    private fun chipStyle(isAllLink: Boolean): Int {
        return if (isAllLink) {
            if (kidsMode) R.attr.ChipOpenlargeStyle else R.attr.ChipOpenStyle
        } else {
            if (kidsMode) R.attr.ChipActionLargeStyle else R.attr.ChipActionStyle
        }
    }
}
