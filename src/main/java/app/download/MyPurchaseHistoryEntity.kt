/*
 * Room row in my_purchase_history linking a profile to a purchase transaction, with a numeric type
 * and a creation date.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * A composite key allows the same transaction id under different profiles, but only once per
 * profile.
 */
@Entity(
    tableName = "my_purchase_history",
    primaryKeys = ["profile_id", "transaction_id"]
)
data class MyPurchaseHistoryEntity(

    @ColumnInfo(name = "profile_id")
    val profileId: String,

    @ColumnInfo(name = "transaction_id")
    val transactionId: String,

    @ColumnInfo(name = "type")
    val type: Int,

    @ColumnInfo(name = "created_at", defaultValue = "CURRENT_TIMESTAMP")
    val createdAt: Date? = Date()

)
