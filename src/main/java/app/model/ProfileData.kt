/*
 * A profile record that Gson fills from JSON and Android passes as a Parcelable. writeToParcel and
 * Creator share one field order. Plain booleans travel as 1 or 0, and each nullable Boolean or Int
 * is preceded by a presence int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileData(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("profileId") val profileId: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("avatarBackgroundId") var avatarBackgroundId: String,
    @SerializedName("avatarBackgroundUrl") var avatarBackgroundUrl: String,
    @SerializedName("kidsMode") var kidsMode: Boolean,
    @SerializedName("master") var master: Boolean,
    @SerializedName("systemGenProfile") val systemGenProfile: Boolean? = false,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("birthYear") var birthYear: Int? = null,
    @SerializedName("onboardingCategoryIds") val onboardingCategoryIds: List<String>? = null,
    @SerializedName("showOnboarding") val showOnboarding: Boolean? = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(profileId)
        out.writeString(displayName)
        out.writeString(avatarBackgroundId)
        out.writeString(avatarBackgroundUrl)
        out.writeInt(if (kidsMode) 1 else 0)
        out.writeInt(if (master) 1 else 0)
        // Layout for a nullable Boolean: null writes 0; otherwise the code writes 1 and then the
        // value as 1 or 0. For example, false writes 1, 0 and reads back as false, not null.
        if (systemGenProfile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (systemGenProfile) 1 else 0)
        }
        out.writeString(gender)
        if (birthYear == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(birthYear!!)
        }
        // No presence int comes before the list. writeStringList here pairs with
        // createStringArrayList in Creator.
        out.writeStringList(onboardingCategoryIds)
        if (showOnboarding == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (showOnboarding) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ProfileData> {
        override fun createFromParcel(parcel: Parcel): ProfileData {
            return ProfileData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProfileData?>(size)
    }
}
