/*
 * Converts a ticket or a purchase-history entry into the shared PurchaseData row model. Each
 * mapper takes the list of transaction ids already seen on the last visit and uses it to set
 * isNew. Missing values become empty strings or null rather than failing.
 */
package mapping

import app.coupon2.PurchaseHistoryItem
import app.lantetor.model.Ticket
import app.purchase.PurchaseData
import app.util.formatInt
import java.util.Date
import java.util.Locale

/**
 * The title falls back from matchTitle to eventName to contentName. isNew is true when the seen
 * list is empty or lacks this purchaseId; a missing purchaseId is looked up as an empty string.
 */
fun Ticket.toBookingVisitItem(lastVisitTab: List<String>): PurchaseData {
    return PurchaseData(
        id = id,
        title = ticketDetails?.matchTitle ?: ticketDetails?.eventName ?: content.contentName,
        posterUrl = content.images?.poster?.url.orEmpty(),
        priceOrStadium = ticketDetails?.venue ?: "",
        expiredOrEventDate = content.eventStartDate,
        transactionDate = ticketDetails?.purchasedAt,
        transactionId = ticketDetails?.purchaseId ?: "",
        eventTicketDetails = ticketDetails,
        isNew = lastVisitTab.isEmpty() || lastVisitTab.contains(ticketDetails?.purchaseId ?: "").not(),
        awareness = ticketAwareness,
        ticketAwareness = downloadTicketAwareness,
        scheduleId = ticketDetails?.scheduleId.orEmpty()
    )
}

fun PurchaseHistoryItem.toSearchVisitItem(lastVisitTab: List<String>): PurchaseData {
    // Only the first order item supplies title, poster and expiry, so a null or empty orderItems
    // leaves those empty or null; the title tries slug, then backgroundIdValue.
    val item = orderItems?.firstOrNull()
    // Korean locales show currencyUnitName after the price and others show the currency field.
    // currencyName always keeps currencyUnitName.
    val unitName = if (Locale.getDefault().language == Locale.KOREAN.language) {
        currencyUnitName
    } else {
        currency
    }
    // priceOrStadium joins the formatted price and the unit with no space between them.
    return PurchaseData(
        id = id ?: "",
        title = item?.content?.slug ?: item?.content?.backgroundIdValue ?: "",
        posterUrl = item?.content?.player?.poster?.url.orEmpty(),
        priceOrStadium = "${amount.formatInt()}$unitName",
        expiredOrEventDate = item?.expiresAt,
        transactionDate = createdAt,
        transactionId = shortId ?: "",
        refundRequest = refundRequests?.toMutableList(),
        orderItems = orderItems?.toMutableList(),
        currency = unitName,
        currencyName = currencyUnitName,
        isNew = lastVisitTab.isEmpty() || lastVisitTab.contains(shortId.orEmpty()).not(),
        isInAppPurchase = hasIapTransactionId()
    )
}
