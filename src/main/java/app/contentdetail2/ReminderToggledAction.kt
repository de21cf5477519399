package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.NotificationOpt

internal class ReminderToggledAction(
  private val reminder: Boolean,
  private val fragment: ContentDetailFragment,
  private val title: String,
  private val id: String
) : (Boolean) -> Unit {
  /**
   * The flag drives only app and email push; night push stays on.
   */
  override fun invoke(flag: Boolean) {
    if (!reminder) {
      // Example: flag=false sends app=false, night=true, email=false.
      fragment.getNotificationViewModel().updateNotificationOptions(
          NotificationOpt(appPush = flag, nightAppPush = true, email = flag)
          , contentId = title)
    } else {
      // A missing loaded state passes false, same as when a reminder exists.
      fragment.getReminderViewModel()
          .toggleReminder(fragment.revampViewModel.getDetailLoadedState()?.hasReminder == false, title, id)
    }
    // The consent is logged after either branch.
    fragment.trackViewModel.onConsentAgreed()
  }
}
