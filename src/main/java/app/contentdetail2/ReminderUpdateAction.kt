package app.contentdetail2

import app.contentdetail.ContentDetailFragment

internal class ReminderUpdateAction(
  private val reminder: Boolean,
  private val fragment: ContentDetailFragment,
  private val title: String,
  private val id: String
) : () -> Unit {
  /**
   * Track reset runs after either branch, whatever the reminder flag.
   */
  override fun invoke() {
    if (!reminder) {
      // Disabling notifications does not require login here.
      fragment.withLogin(loginRequired = false) {
        fragment.revampViewModel.setNotificationEnabled(false)
      }
    } else {
      // Null reminderInfo gives false, same as an existing reminder.
      fragment.reminderViewModelOf()
          .updateReminder(fragment.revampViewModel.reminderInfo()?.hasReminder == false, title, id)
    }
    fragment.trackViewModel.resetTrack()
  }
}
