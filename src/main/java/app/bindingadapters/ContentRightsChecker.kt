/*
 * Answers rights questions about a possibly null Content by walking its personalizeData down to
 * the TVOD purchase data (type and expiry) or to the computed data (main call to action and expiry
 * flag). Any null link in that chain turns a Boolean check into false and the expiry text into its
 * fallback. A RENT counts as owned only while its expiry time is not past, and a BUY always counts
 * as owned. hasValidRental builds on isOwnedContent, so it is true for bought TVOD titles as well
 * as rented ones.
 */
package app.bindingadapters

import app.content3.ActionType
import app.model.Content
import app.model.isTvod
import app.util.isPast
import app.util.isToday
import app.util.isWithinDay
import app.util.secondsSinceNow
import com.telvilia.mobile.video.features.tvod.PurchaseType

object ContentRightsChecker {
    /**
     * Gives the expiry time's secondsSinceNow value as text, or "no_expiry_date" when there is no
     * content, no TVOD data or no expiry time.
     */
    fun getExpiryDateText(content: Content?): String = content?.personalizeData?.tvodPersonalizeData?.getExpiresAt()?.let {
        it.secondsSinceNow().toString()
    } ?: "no_expiry_date"

    fun hasValidRental(content: Content?): Boolean = content?.run {
        isTvod &&
                personalizeData?.tvodPersonalizeData != null &&
                isOwnedContent(this)
    } ?: false

    /**
     * A RENT with no expiry time is not owned, because the let yields null and null == true is
     * false.
     */
    fun isOwnedContent(content: Content?): Boolean =
            (content?.personalizeData?.tvodPersonalizeData?.getType() == PurchaseType.RENT.value &&
                    content?.personalizeData?.tvodPersonalizeData?.getExpiresAt()?.let { !it.isPast() } == true) ||
                    content?.personalizeData?.tvodPersonalizeData?.getType() == PurchaseType.BUY.value

    /**
     * True only when an expiry time exists and isWithinDay holds for it; the type of purchase is
     * not checked here.
     */
    fun isExpired(content: Content?): Boolean = content?.personalizeData?.tvodPersonalizeData?.getExpiresAt()?.let { it.isWithinDay() } == true

    fun isPurchased(content: Content?): Boolean = content?.personalizeData?.tvodPersonalizeData?.getType() == PurchaseType.BUY.value

    /**
     * Rentable when the title offers at least one rental SKU.
     */
    fun isRentable(content: Content?): Boolean = content?.tvodDetail?.skus?.any { it.purchaseType == PurchaseType.RENT.value } == true

    fun isRented(content: Content?): Boolean = content?.personalizeData?.tvodPersonalizeData?.getType() == PurchaseType.RENT.value

    fun isRefundRequested(content: Content?): Boolean = content?.personalizeData?.computedPersonalizedData?.mainCta == ActionType.REFUND_REQUESTED.type

    fun isAvailableNow(content: Content?): Boolean = content?.personalizeData?.tvodPersonalizeData?.getExpiresAt()?.let { it.isToday() } == true

    /**
     * Passes showExpiry through unchanged, so null means missing data rather than false.
     */
    fun getBooleanFlag(content: Content?): Boolean? = content?.personalizeData?.computedPersonalizedData?.showExpiry
}
