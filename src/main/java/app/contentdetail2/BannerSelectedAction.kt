/*
 * Handles a banner tap by logging the click and then opening the banner's destination URL.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.banner2.CmgAdBanner
import app.content3.BannerKind

import rx.functions.Action1
internal class BannerSelectedAction(
  private val banner: CmgAdBanner,
  private val fragment: ContentDetailFragment
) : Action1<Void> {
  override fun call(t: Void?) {
    // Both the click log and the tracking call need a click URL; navigation below runs whether or
    // not one exists.
    banner.clickUrl?.let {
      fragment.getAdsViewModel().shotBannerClickLogging(it)
      fragment.trackViewModel.logBannerClick(BannerKind.ADS_BANNER, banner.adId)
    }
    banner.destinationUrl?.let { destinationUrl ->
      fragment.handleUri(destinationUrl, true)
    }
  }
}
