/*
 * Handles a banner click. If the banner has a click URL, it opens in the fragment's web view and
 * an ads-banner click is logged with the banner's ad id.
 */
package app.contentdetail

import app.banner2.CmgAdBanner
import app.content3.BannerKind
import rx.functions.Action1

class BannerClickAction<T>(private val banner: CmgAdBanner, private val owner: ContentDetailFragment) : Action1<Any?> {
	fun showBannerAndOpen(p: T) {
		val clickUrl = banner.clickUrl
		if (clickUrl != null) {
			owner.wvContentWebview.openUrl(clickUrl)
			owner.trackViewModel.logBannerClick(BannerKind.ADS_BANNER, text = banner.adId)
		}
		// This check does not depend on the click URL, so a banner with both URLs opens in the web
		// view and also as a link.
		val destinationUrl = banner.destinationUrl
		if (destinationUrl != null) {
			owner.openLink(destinationUrl)
		}
	}

	override fun call(p: Any?) { showBannerAndOpen(p as T) }
}
