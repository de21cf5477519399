/*
 * Stores each terms-and-conditions item as a row keyed by its name, with agreed and required
 * flags.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * parentName, url and updatedAt are nullable, and the Date column needs a Room type converter.
 */
@Entity(tableName = "tnc_v2")
data class TncV2Entity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "parentName") val parentName: String?,
    @ColumnInfo(name = "agreed") val agreed: Boolean,
    @ColumnInfo(name = "required") val required: Boolean,
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "updatedAt") val updatedAt: Date?
)
