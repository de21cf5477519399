package mapping

import app.coupon2.PurchaseHistoryItem
import app.lantetor.model.Ticket
import app.purchase.PurchaseData
import app.util.formatInt
import java.util.Date
import java.util.Locale

/**
 * isVisited is true when lastVisitTab is empty or does not list this purchaseId.
 */
fun Ticket.toBookingVisitItem(lastVisitTab: List<String>): PurchaseData {
    return PurchaseData(
        id = id,
        title = ticketDetails?.matchTitle ?: ticketDetails?.eventName ?: content.subCategory,
        imageUrl = content.imageUrl?.poster?.url.orEmpty(),
        subTitle = ticketDetails?.venue ?: "",
        expiresAt = content.liveStartAt,
        purchasedAt = ticketDetails?.purchasedAt,
        shortId = ticketDetails?.purchaseId ?: "",
        ticketDetails = ticketDetails,
        isVisited = lastVisitTab.isEmpty() || lastVisitTab.contains(ticketDetails?.purchaseId ?: "").not(),
        ticketAwareness = awareness,
        ticketAwarenessDetail = ticketAwareness,
        scheduleId = ticketDetails?.scheduleId.orEmpty()
    )
}

fun PurchaseHistoryItem.toSearchVisitItem(lastVisitTab: List<String>): PurchaseData {
    // Only the first order item supplies the title, image and expiry.
    val item = orderItems?.firstOrNull()
    // Korean locales show currencyUnitName after the price and others show the currency field.
    // currencyUnitNameV2 always keeps currencyUnitName.
    val unitName = if (Locale.getDefault().language == Locale.KOREAN.language) {
        currencyUnitName
    } else {
        currency
    }
    // subTitle joins the formatted price and the unit with no space between them.
    return PurchaseData(
        id = id ?: "",
        title = item?.content?.slug ?: item?.content?.backgroundIdValue ?: "",
        imageUrl = item?.content?.player?.poster?.url.orEmpty(),
        subTitle = "${formatInt(totalPrice)}$unitName",
        expiresAt = item?.expiresAt,
        purchasedAt = createdAt,
        shortId = shortId ?: "",
        refundRequests = refundRequests,
        orderItems = orderItems,
        currencyUnitName = unitName,
        currencyUnitNameV2 = currencyUnitName,
        isVisited = lastVisitTab.isEmpty() || lastVisitTab.contains(shortId.orEmpty()).not(),
        isApplePay = hasIapTransactionId()
    )
}
