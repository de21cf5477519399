package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.NotificationOpt

internal class ReminderUpdateAction(
  private val reminder: Boolean,
  private val fragment: ContentDetailFragment,
  private val title: String,
  private val id: String
) : () -> Unit {
  /**
   * The decline is logged after either branch, whatever the reminder flag.
   */
  override fun invoke() {
    if (!reminder) {
      // Without notifications on, declining turns app, night and email push off.
      fragment.getNotificationViewModel().updateNotificationOptions(
          NotificationOpt(appPush = false, nightAppPush = false, email = false), contentId = title)
    } else {
      // A missing loaded state gives false, same as an existing reminder.
      fragment.getReminderViewModel()
          .toggleReminder(fragment.revampViewModel.getDetailLoadedState()?.hasReminder == false, title, id)
    }
    fragment.trackViewModel.onConsentDeclined()
  }
}
