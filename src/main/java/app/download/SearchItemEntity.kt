/*
 * Room row holding one search keyword for a profile. An id of 0 lets Room generate the key on
 * insert, and keyword comparisons ignore ASCII case.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchItemEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "keyword", collate = ColumnInfo.NOCASE)
    val keyword: String,

    @ColumnInfo(name = "profile_id")
    val profileId: String,

    @ColumnInfo(name = "created_at")
    var createdAt: Long

)
