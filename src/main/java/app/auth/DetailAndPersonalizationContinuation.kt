/*
 * Fetches one title's detail, either as an on-demand title or as a live event, and returns the
 * payload after copying the response's envelope-level fields onto it. isLive picks the service,
 * and a no-cache header is sent only when noCache is set. The returned item is the response's own
 * data object, changed in place.
 */
package app.auth

import app.model.MediaItem2

private class DetailAndPersonalizationContinuation(
    private val noCache: Boolean,
    private val isLive: Boolean,
    private val contentRepository: ContentRepositoryImpl,
    private val contentId: String,
    private val showDetail: Boolean,
    private val showPersonalization: Boolean,
    private val showExtras: Boolean,
) {

    suspend operator fun invoke(): MediaItem2 {
        // A null cacheControl is passed through as is, so the header is only forced when noCache
        // is true.
        val cacheControl = if (noCache) {
            "no-cache"
        } else {
            null
        }
        val response = if (!isLive) {
            contentRepository.discoverService.get().getDiscoverTitle(
                cacheControl = cacheControl,
                titleId = contentId,
                deviceId = contentRepository.deviceManager.getDeviceId(),
                deviceModel = contentRepository.settingsManager.getDeviceModel(),
                baseUrl = contentRepository.accountManager.isAccountFlagEnabled(),
                showDetail = showDetail,
                showPersonalizeData = showPersonalization,
                showExtras = showExtras,
            )
        } else {
            // The live path sends no detail, personalization or extras flags, so those constructor
            // values only affect on-demand requests.
            contentRepository.liveService.get().getDiscoverEvent(
                cacheControl = cacheControl,
                titleId = contentId,
                deviceId = contentRepository.deviceManager.getDeviceId(),
                deviceModel = contentRepository.settingsManager.getDeviceModel(),
            )
        }
        response.data!!.featureFlags = response.featureFlags
        response.data!!.marketingEventDetails = response.marketingEventDetails
        response.data!!.marketingBannerDetails = response.marketingBannerDetails
        response.data!!.pollDetails = response.pollDetails
        response.data!!.extra = response.extra
        return response.data!!
    }
}
