/*
 * Toggles the reminder for the loaded content when the updated options turn app push on, and
 * otherwise does nothing.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.notification.NotificationSettingsState

internal class NotificationOptionsAction(
  private val state: NotificationSettingsState,
  private val fragment: ContentDetailFragment
) : () -> Unit {
  override fun invoke() {
    // The cast throws if state is any other NotificationSettingsState subtype.
    val updated = (state as NotificationSettingsState.NotificationOptionsUpdated)
    if (updated.appPushEnabled) {
      // Without loaded content the method returns before any toggle.
      val content = fragment.revampViewModel.getContent() ?: return
      // A missing loaded state yields false, same as an existing reminder.
      fragment.getReminderViewModel()
          .toggleReminder(fragment.revampViewModel.getDetailLoadedState()?.hasReminder == false, content.backgroundId,
              content.kind)
    }
  }
}
