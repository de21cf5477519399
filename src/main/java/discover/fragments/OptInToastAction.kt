/*
 * Confirms a reminder opt-in or opt-out for an event: shows a positive icon snackbar on the
 * fragment's root view, then logs the change through the track view model.
 */
package discover.fragments

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import app.model.Event2

internal class OptInToastAction(

    private val fragment: DiscoverFragment,
    private val optIn: Boolean,
    private val event: Event2,
) : Function0<Unit> {

    override fun invoke() {
        PlaySnackbar.makeIconSnackbar(
            view = fragment.binding.root,
            text = fragment.getString(if (optIn) R.string.Toaster_optin_sports_schedule else R.string.Toaster_optout_sports_schedule),
            isPositive = true,
            iconId = R.drawable.ic_blue_reminder,
        ).show()

        // When optIn is true the action is logged as "add", otherwise as "remove".
        fragment.trackViewModel.logEventReminder(event.eventId, if (optIn) "add" else "remove", fragment.screenName.pageName, "event")
    }
}
