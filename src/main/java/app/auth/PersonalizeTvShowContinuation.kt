/*
 * Fetches a show's personalized playlist and, when it points at a different title, also loads that
 * title's detail, saves both locally and returns them together.
 */
package app.auth

import app.download.PersonalizeEntity
import app.model.PlaylistWithContent

private class PersonalizeTvShowContinuation(
    private val contentRepository: ContentRepositoryImpl,
    private val contentId: String,
    private val titleId: String,
    private val longDescription: Boolean,
    private val entity: PersonalizeEntity,
) {

    suspend operator fun invoke(): PlaylistWithContent {
        val response =
            contentRepository.playlistService.get().getPersonalizedTvShow(apiKey = contentId)
        if (response.data!!.myList == true) {
            contentRepository.resetPlaybackFlags(contentId)
        }
        // When the playlist's titleId equals contentId, no detail request or database save happens
        // and only the playlist is wrapped.
        if (response.data!!.titleId == contentId) {
            return PlaylistWithContent(response.data!!)
        }
        // The detail request is keyed by the playlist's titleId, not by contentId, and
        // longDescription only controls extras.
        val result = contentRepository.discoverService.get().getDiscoverTitle(
            cacheControl = titleId,
            titleId = response.data!!.titleId,
            deviceId = contentRepository.deviceManager.getDeviceId(),
            deviceModel = contentRepository.settingsManager.getDeviceModel(),
            baseUrl = contentRepository.accountManager.isAccountFlagEnabled(),
            showExtras = longDescription,
        )
        contentRepository.callSavePersonalizeTvShowToDatabase(
            contentId, entity, response.data!!,
            result.data!!
        )
        return PlaylistWithContent(response.data!!, result.data!!)
    }
}
