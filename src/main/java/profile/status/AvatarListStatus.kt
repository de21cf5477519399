/*
 * Gson-mapped result holding an avatar list, error info, or both, each nullable.
 */
package profile.status

import app.model.AvatarData
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.gson.annotations.SerializedName

data class AvatarListStatus(@SerializedName("avatarList") val avatarList: List<AvatarData>? = null, @SerializedName("error") val error: ErrorInfo? = null)
