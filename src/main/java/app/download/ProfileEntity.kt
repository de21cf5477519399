/*
 * Room row in the profiles table describing one profile: its account id, display name, avatar
 * background id and url, and the kids-mode and master flags.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The avatar columns keep camelCase names, unlike the snake_case columns, so queries must spell
 * them as written.
 */
@Entity(tableName = "profiles")
data class ProfileEntity(

    @ColumnInfo(name = "profile_id")
    @PrimaryKey(autoGenerate = false)
    val profileId: String,

    @ColumnInfo(name = "account_id")
    val accountId: String,

    @ColumnInfo(name = "display_name")
    val displayName: String,

    @ColumnInfo(name = "avatarBackgroundId")
    val avatarBackgroundId: String,

    @ColumnInfo(name = "avatarBackgroundUrl")
    val avatarBackgroundUrl: String,

    @ColumnInfo(name = "kids_mode")
    val isKidsMode: Boolean,

    @ColumnInfo(name = "master")
    val isMaster: Boolean

)
