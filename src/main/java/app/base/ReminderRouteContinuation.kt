/*
 * Shows a terms bottom sheet, waits for the first terms result, and hands it to a consent handler
 * picked by prompt type.
 */
package app.base

import app.content3.PromptType
import app.viewmodel.TncV2BottomSheetDialogFragment
import kotlinx.coroutines.flow.first

internal suspend fun BaseActivity.reminderRoute(
    dialog: TncV2BottomSheetDialogFragment,
    type: String,
    onResult: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    // Set before showing, so back presses and outside touches do not close the sheet.
    dialog.isCancelable = false
    dialog.show(supportFragmentManager, TncV2BottomSheetDialogFragment::class.java.simpleName)
    // first() suspends until one result arrives, then stops collecting, so later emissions are
    // ignored.
    val result = termsViewModel().termsResult().first()
    val isPrimaryReminderType = type == PromptType.SPORTS_REMINDER.value ||
        type == PromptType.UPCOMING_REMINDER.value || type == PromptType.UPCOMING_REMINDER_CDP.value
    val isProfileType = type == PromptType.PROFILE.value
    val isTicketingType = type == PromptType.EVENT_TICKETING.value || type == PromptType.EVENT_TICKETING_CDP.value
    // Types matching none of the three groups fall to the default handler, which also gets the
    // type string.
    when {
        isPrimaryReminderType -> handleReminderConsent(result, onResult, onDone)
        isProfileType -> handleProfileConsent(result, onResult, onDone)
        isTicketingType -> handleTicketingConsent(result, onResult, onDone, type)
        else -> handleDefaultConsent(result, onResult, onDone, type)
    }
}
