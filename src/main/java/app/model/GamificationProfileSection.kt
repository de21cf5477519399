/*
 * Groups the selected profile id, the profiles, the score, an optional rank and an optional badge
 * into one value.
 */
package app.model

import app.download.ProfileEntity
import app.gamification.GamificationInfo

data class GamificationProfileSection(
    val selectedProfileId: String,
    val profileEntities: List<ProfileEntity>,
    val score: Int,
    val rank: Int?,
    val myBadge: GamificationInfo.BadgeInfo.MyBadge?,
)
