/*
 * Declares a suspending banner-ad fetch whose request and response are both nullable.
 */
package ads.repository

import app.banner2.BannerAdsReq
import app.banner2.BannerAdsRes

interface AdsRepository {
    suspend fun postBannerFetch(adsRequest: BannerAdsReq?): BannerAdsRes?
}
