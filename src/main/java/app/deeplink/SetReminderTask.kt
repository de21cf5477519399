/*
 * Depending on isChecked, either sets a reminder or removes the content from the list through the
 * playlist repository, calling onComplete only on success.
 */
package app.deeplink

import app.zenlevel.Result

class SetReminderTask(
    private val isChecked: Boolean,
    private val owner: DiscoverViewModel,
                      private val contentId: String,
                      private val reminderId: String,
    private val onComplete: () -> Unit) {

    suspend fun execute() {
        val result = if (!isChecked) {
            owner.playlistRepository.removeFromMyList(contentId)
        } else {
            owner.playlistRepository.setReminder(contentId, reminderId)
        }

        // Failures are dropped silently, and onComplete never runs for them.
        if (result is Result.Success) {
            onComplete()
        }
    }
}
