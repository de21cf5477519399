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
   * The flag drives only app and email push; master and SMS stay true.
   */
  override fun invoke(flag: Boolean) {
    if (!reminder) {
      // Example: flag=false sends master=true, app=false, sms=true, email=false.
      fragment.notificationViewModelOf().updateSettings(
          NotificationOpt(masterPushEnabled = true, appPushEnabled = flag, smsPushEnabled = true,
              emailPushEnabled = flag)
          , title = title)
    } else {
      // Null reminderInfo passes false, same as when a reminder exists.
      fragment.reminderViewModelOf()
          .updateReminder(fragment.revampViewModel.reminderInfo()?.hasReminder == false, title, id)
    }
    // Tracking finishes after either branch.
    fragment.trackViewModel.finishTrack()
  }
}
