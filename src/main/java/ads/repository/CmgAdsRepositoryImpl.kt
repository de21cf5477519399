/*
 * Fetches banner ads through the provider's AdsApi on the IO dispatcher. A null request, or any
 * exception the call throws, becomes a null result.
 */
package ads.repository

import api.AdsApi
import app.banner2.BannerAdsReq
import app.banner2.BannerAdsRes
import app.network3.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CmgAdsRepositoryImpl(
    private val cmgAdsService: Provider<AdsApi>,
) : AdsRepository {

    override suspend fun postBannerFetch(adsRequest: BannerAdsReq?): BannerAdsRes? =
        if (adsRequest != null) {
            // withContext moves the network call onto the IO pool and suspends the caller until it
            // returns.
            withContext(Dispatchers.IO) {
                try {
                    // The API is taken from the provider on every call rather than kept in a
                    // field.
                    cmgAdsService.get().fetchAds(adsRequest)
                } catch (e: java.lang.Exception) {
                    null
                }
            }
        } else null
}
