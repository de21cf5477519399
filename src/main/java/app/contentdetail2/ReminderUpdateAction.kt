package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.NotificationOpt

internal class ReminderUpdateAction(
  private val isNotificationActive: Boolean,
  private val fragment: ContentDetailFragment,
  private val contentId: String,
  private val contentType: String
) : () -> Unit {
  /**
   * The decline is logged after either branch, whatever isNotificationActive.
   */
  override fun invoke() {
    if (!isNotificationActive) {
      // Without notifications on, declining turns app, night and email push off.
      fragment.getNotificationViewModel().updateNotificationOptions(
          NotificationOpt(appPush = false, nightAppPush = false, email = false), contentId = contentId)
    } else {
      // A missing loaded state gives false, same as an existing reminder.
      fragment.getReminderViewModel()
          .toggleReminder(fragment.revampViewModel.getDetailLoadedState()?.hasReminder == false, contentId, contentType)
    }
    fragment.trackViewModel.onConsentDeclined()
  }
}
