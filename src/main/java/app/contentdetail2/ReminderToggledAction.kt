package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.NotificationOpt

internal class ReminderToggledAction(
  private val isNotificationActive: Boolean,
  private val fragment: ContentDetailFragment,
  private val contentId: String,
  private val contentType: String
) : (Boolean) -> Unit {
  /**
   * The permission result drives only app and email push; night push stays on.
   */
  override fun invoke(isGranted: Boolean) {
    if (!isNotificationActive) {
      // Example: isGranted=false sends app=false, night=true, email=false.
      fragment.getNotificationViewModel().updateNotificationOptions(
          NotificationOpt(appPush = isGranted, nightAppPush = true, email = isGranted)
          , contentId = contentId)
    } else {
      // A missing loaded state passes false, same as when a reminder exists.
      fragment.getReminderViewModel()
          .toggleReminder(fragment.revampViewModel.getDetailLoadedState()?.hasReminder == false, contentId, contentType)
    }
    // The consent is logged after either branch.
    fragment.trackViewModel.onConsentAgreed()
  }
}
