/*
 * Fetches a movie's personalized playlist state and resets playback flags when the movie is in the
 * user's list. The state is stored locally only when both position and duration are positive.
 */
package app.auth

import app.download.PersonalizeEntity
import app.model.Playlist

private class PersonalizeMovieContinuation(
    private val contentRepository: ContentRepositoryImpl,
    private val contentId: String,
    private val entity: PersonalizeEntity?,
) {

    suspend operator fun invoke(): Playlist {
        val response =
            contentRepository.playlistService.get().getPersonalizedMovies(apiKey = contentId)
        if (response.data!!.myList == true) {
            contentRepository.resetPlaybackFlags(contentId)
        }
        // For example, lastPosition 0 with duration 5400 is not saved.
        if (response.data!!.lastPosition > 0 && response.data!!.duration > 0) {
            contentRepository.callSavePersonalizeMovieToDatabase(contentId, entity, response.data)
        }
        return response.data!!
    }
}
