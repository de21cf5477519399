/*
 * Room row in my_purchase_visit keeping one showing time per profile, since profile_id alone is
 * the primary key.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "my_purchase_visit",
    primaryKeys = ["profile_id"]
)
data class MyPurchaseVisitEntity(

    @ColumnInfo(name = "profile_id")
    val profileId: String,

    @ColumnInfo(name = "showing_at", defaultValue = "CURRENT_TIMESTAMP")
    val showingAt: Date?

)
