/*
 * Handles a click on the content's marketing banner, and ignores the Rx argument.
 */
package app.contentdetail

import app.content3.BannerKind
import app.model.Content
import rx.functions.Action1

class CdpBannerAction<T>(private val content: Content, private val owner: ContentDetailFragment, private val bannerId: String) : Action1<Any?> {
	fun trackCdpBanner(p: T) {
		val androidUrl = content.marketingBannerDetails?.landingUrl?.androidUrl
		// Does nothing when the banner details, landing URL or Android URL is null. Otherwise it
		// logs the click with the banner id and asset id, then opens the deep link with true.
		if (androidUrl != null) {
			owner.trackViewModel.logBannerClick(BannerKind.CDPBANNER, feedId = bannerId, assetId = content.backgroundId)
			owner.openDeepLink(androidUrl, true)
		}
	}

	override fun call(p: Any?) { trackCdpBanner(p as T) }
}
