package app.track.branch

import android.content.Context
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sends the app's attribution events to Branch: titles added to the wish list, rated and watched,
 * and sign-ups, including membership sign-ups with their join date.
 */
class BranchTrackingManager(private val context: Context) {

    fun trackAddToWishlistEvent(contentId: String) {
        contentEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST, contentId)
    }

    fun trackRateEvent(contentId: String) {
        contentEvent(BRANCH_STANDARD_EVENT.RATE, contentId)
    }

    /**
     * A title watched long enough to count as spent viewing time.
     */
    fun trackSpendCreditsEvent(contentId: String) {
        contentEvent(BRANCH_STANDARD_EVENT.SPEND_CREDITS, contentId)
    }

    fun trackRegistrationEvent() {
        BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).logEvent(context)
    }

    /**
     * Sent only for an account with a membership join date.
     */
    fun trackWowRegistration(lastJoinDate: Date?) {
        val joined = lastJoinDate ?: return
        BranchEvent(EVENT_WOW_REGISTRATION)
            .addCustomDataProperty(PROPERTY_JOIN_DATE, formatDate(joined))
            .logEvent(context)
    }

    private fun contentEvent(type: BRANCH_STANDARD_EVENT, contentId: String) {
        BranchEvent(type)
            .addContentItems(BranchUniversalObject().setCanonicalIdentifier(contentId))
            .logEvent(context)
    }

    private fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)

    companion object {
        private const val EVENT_WOW_REGISTRATION = "wow_registration"
        private const val PROPERTY_JOIN_DATE = "join_date"
    }
}
