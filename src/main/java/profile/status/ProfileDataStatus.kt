/*
 * Gson-mapped result pairing optional profile data with optional error info under the JSON keys
 * shown.
 */
package profile.status

import app.model.ProfileData
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.gson.annotations.SerializedName

data class ProfileDataStatus(@SerializedName("profileData") val profileData: ProfileData? = null, @SerializedName("error") val error: ErrorInfo? = null)
