/*
 * Renders one feed banner image and passes its clicks to a LinkClickListener. The caller sets
 * data, feedId, rounded and bannerCallback, then calls bindView. bindView picks the tablet or
 * mobile image URL and shows either the rounded or the plain image view. When a URL exists, it
 * also reports that URL through onCopyLinkClicked, and it installs a click listener that hands off
 * to onBannerClick. Pop-up banners report their title and pop-up image through onShareLinkClicked.
 * Other banners map their destination type to the deep link, web or custom action callback.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.BannerKind
import app.deeplink.LinkClickListener
import app.deeplink.LinkType
import app.model.RowMeta
import app.util.loadImageWithTag
import app.util.loadRoundedImage
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFeedBannerViewBinding
import video.support.getDisplayWidthPixels
import video.support.isTablet
import app.util.hide

class BannerFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private fun onBannerClick(
            bannerView: BannerFeedView,
            bannerFeedItem: RowMeta,
            url: String?,
            feedId: CharSequence?,
            view: View
        ) {
            // Pop-up banners are found by comparing data.type with the POP_UP label. The pop-up
            // image URL follows isTablet, and a missing title is sent as an empty string.
            if (bannerView.data?.type == BannerKind.POP_UP.label) {
                bannerView.bannerCallback?.onShareLinkClicked(
                    bannerView.data?.popupTitle ?: "",
                    if (bannerView.context.isTablet()) bannerView.data?.bannerImage?.popupTabletUrl else bannerView.data?.bannerImage?.popupMobileUrl)
            } else {
                // This branch reads the destination from the bannerFeedItem captured at bind time.
                // Nothing is sent when the destination or its url is null, and a null type is
                // looked up as "".
                bannerFeedItem.bannerPlatform?.bannerDestination?.let {
                    val type = LinkType.fromTypeName(it.type ?: "")
                    it.url?.let { destination ->
                        when (type) {
                            // Every branch sends the fixed label "Banner", data.type or "", the
                            // displayed image url (null if none) and the feed id as a string; a
                            // null feedId becomes "null".
                            LinkType.DEEPLINK -> bannerView.bannerCallback?.onOpenDeepLinkClicked(destination, "Banner", bannerView.data?.type ?: "", url, feedId.toString())
                            LinkType.WEB -> bannerView.bannerCallback?.onOpenLinkClicked(destination, "Banner", bannerView.data?.type ?: "", url, feedId.toString())
                            LinkType.CUSTOM_ACTION -> bannerView.bannerCallback?.onLinkShown(destination, "Banner", bannerView.data?.type ?: "", url, feedId.toString())
                        }
                    }
                }
            }
        }
    }

    var bannerCallback: LinkClickListener? = null

    var data: RowMeta? = null

    var feedId: CharSequence? = ""

    var rounded = true

    /**
     * The binding is inflated with this view as parent, so the banner layout is attached during
     * construction.
     */
    private val binding = LayoutFeedBannerViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindView() {
        data?.let { bannerFeedItem ->
            val url: String? = bannerFeedItem.bannerImage?.let {
                if (context.isTablet()) it.tabletUrl else it.mobileUrl
            }
            // Captured here so that a click reports the feed id from bind time, even if feedId
            // changes later.
            val currentFeedId = feedId

            if (url != null) {
                val screenWidht = context.getDisplayWidthPixels()

                // rounded decides which of the two image views is visible. roundedImageViewBanner
                // is nullable in the binding, so its calls do nothing when it is absent.
                if (rounded) {
                    binding.imageViewBanner.hide()
                    binding.roundedImageViewBanner?.show()
                    binding.roundedImageViewBanner?.loadRoundedImage(binding.root.context, url, screenWidht, R.dimen.spacing_half_s)
                } else {
                    binding.imageViewBanner.show()
                    binding.roundedImageViewBanner?.hide()
                    binding.imageViewBanner.loadImageWithTag(binding.root.context, url, screenWidht)
                }
                // This fires on each bindView that has a URL, not on click.
                bannerCallback?.onCopyLinkClicked(url, currentFeedId.toString())
            }

            // The listener is set even when url is null, and then onBannerClick receives a null
            // url.
            binding.root.setOnClickListener {
                onBannerClick(this, bannerFeedItem, url, currentFeedId, it)
            }
        }
    }
}
