/*
 * Shows a snackbar for an (init, enable) pair: a thanks message when init is true, otherwise a
 * cancellation message with the billing date, only for a wow member whose enable is false.
 */
package discover.fragments

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlaySnackbar

internal fun talraRio(fragment: DiscoverFragment, pair: Pair<Boolean, Boolean>) {
    val (init, enable) = pair
    if (init) {
        PlaySnackbar.makeSnackbar(fragment.binding.root, fragment.resources.getString(R.string.talrario_feedback_thanks)).show()
    } else if (fragment.wwViewModel.isWowMember() && !enable) {
        PlaySnackbar.makeSnackbar(fragment.binding.root, fragment.resources.getString(R.string.talrario_feedback_cancellation, fragment.wowBillingDate)).show()
    }
}
