package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a profile create or update: the profile's editable fields, sent as {"data": ...}.
 */
data class ProfileUpdateRequest(
    @SerializedName("data") val data: ProfileBasicData,
)
