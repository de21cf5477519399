package api

import app.banner2.BannerAdsReq
import app.banner2.BannerAdsRes
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad server's banner service: fetches the banners for the placements a request names.
 */
interface AdsApi {

    @POST("v1/banners/fetch")
    suspend fun fetchAds(@Body request: BannerAdsReq): BannerAdsRes
}
