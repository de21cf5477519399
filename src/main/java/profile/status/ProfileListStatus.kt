/*
 * Gson-mapped profile operation result: the profiles, the ProfileUpdateType that produced them,
 * optional error info and an unannotated gamification section.
 */
package profile.status

import app.model.GamificationProfileSection
import app.model.ProfileData
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.gson.annotations.SerializedName

data class ProfileListStatus(@SerializedName("profileList") var profileList: List<ProfileData>? = null, @SerializedName("updateType") var updateType: ProfileUpdateType, @SerializedName("error") val error: ErrorInfo? = null, val gamificationProfileSection : GamificationProfileSection? = null)
