package purchase

import app.config.AccountManager
import app.dao.MyPurchaseHistoryDao
import app.download.MyPurchaseHistoryEntity
import app.purchase.PurchaseData

/**
 * Keeps the seen purchases in my_purchase_history, keyed by the signed-in profile. A purchase is
 * identified by its transaction id, the value the visit mappers compare against.
 */
class MyPurchaseRepositoryImpl(
    private val accountManager: AccountManager,
    private val myPurchaseHistoryDao: MyPurchaseHistoryDao
) : MyPurchaseRepository {

    override suspend fun fetchLastVisit(type: Int): List<MyPurchaseHistoryEntity> =
        myPurchaseHistoryDao.getByProfileAndType(accountManager.profileId, type)

    override suspend fun saveLastVisit(items: List<PurchaseData>, type: Int) {
        val profileId = accountManager.profileId
        myPurchaseHistoryDao.insertAll(items.map {
            MyPurchaseHistoryEntity(profileId = profileId, transactionId = it.transactionId.orEmpty(), type = type)
        })
    }
}
