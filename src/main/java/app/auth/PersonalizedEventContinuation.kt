/*
 * Reads an event's my-list and reminder status from two separate calls, each returning a map keyed
 * by contentId.
 */
package app.auth

import app.model.PersonalizeData

private class PersonalizedEventContinuation(
    private val contentRepository: ContentRepositoryImpl,
    private val contentId: String,
) {

    suspend operator fun invoke(): PersonalizeData {
        val myListMap =
            contentRepository.playlistService.get().getMyListStatus(contentId).data
        val reminderMap =
            contentRepository.playlistService.get().getReminderStatus(contentId).data
        // A missing key or a false value both count as false; a true my-list status also resets
        // playback flags.
        val myList = myListMap!![contentId] == true
        val reminder = reminderMap!![contentId] == true
        if (myList) {
            contentRepository.resetPlaybackFlags(contentId)
        }
        return PersonalizeData(
            myList = myList,
            reminder = reminder
        )
    }
}
