package purchase

import app.download.MyPurchaseHistoryEntity
import app.purchase.PurchaseData

/**
 * Remembers which purchases the profile has already seen on the My Purchase tabs, per tab type
 * (ContentType ordinal).
 */
interface MyPurchaseRepository {
    /**
     * The purchases recorded for the current profile under [type].
     */
    suspend fun fetchLastVisit(type: Int): List<MyPurchaseHistoryEntity>

    /**
     * Records [items] as seen under [type] for the current profile; items already recorded keep
     * one row each.
     */
    suspend fun saveLastVisit(items: List<PurchaseData>, type: Int)
}
