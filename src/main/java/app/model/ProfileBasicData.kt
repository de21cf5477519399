/*
 * Holds a profile's display name, avatar background, kids mode and optional onboarding details,
 * with Gson keys matching the field names, and round-trips them through a Parcel. Fields are
 * written and read in declaration order. The nullable Int and Boolean fields are preceded by a
 * presence int, while the strings and the string list carry their own null handling.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProfileBasicData(
    @SerializedName("displayName")
    private val displayName: String,
    @SerializedName("avatarBackgroundId")
    private val avatarBackgroundId: String,
    @SerializedName("kidsMode")
    val kidsMode: Boolean,
    @SerializedName("gender")
    private val gender: String? = null,
    @SerializedName("birthYear")
    private val birthYear: Int? = null,
    @SerializedName("onboardingCategoryIds")
    private val onboardingCategoryIds: List<String>? = null,
    @SerializedName("checkBanner")
    private val checkBanner: Boolean? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileBasicData> {
        override fun createFromParcel(parcel: Parcel): ProfileBasicData = ProfileBasicData(parcel)

        override fun newArray(size: Int): Array<ProfileBasicData?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileBasicData) return false

        if (displayName != other.displayName) return false
        if (avatarBackgroundId != other.avatarBackgroundId) return false
        if (kidsMode != other.kidsMode) return false
        if (gender != other.gender) return false
        if (birthYear != other.birthYear) return false
        if (onboardingCategoryIds != other.onboardingCategoryIds) return false
        if (checkBanner != other.checkBanner) return false

        return true
    }

    /**
     * kidsMode contributes 1 or 0 and each null field contributes 0, combined with multiplier 31
     * so that equal profiles hash equally.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + avatarBackgroundId.hashCode()
        result = 31 * result + (if (kidsMode) 1 else 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (onboardingCategoryIds?.hashCode() ?: 0)
        result = 31 * result + (checkBanner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileBasicData(displayName=$displayName, avatarBackgroundId=$avatarBackgroundId, kidsMode=$kidsMode, gender=$gender, birthYear=$birthYear, onboardingCategoryIds=$onboardingCategoryIds, checkBanner=$checkBanner)"
    }


    /**
     * displayName and avatarBackgroundId use !! because writeToParcel writes them from non-null
     * fields; a null read there throws NullPointerException. For birthYear, the ints 1 and 1990
     * give 1990, while a lone 0 gives null and the next read moves on to the string list.
     */
    private constructor(parcel: Parcel) : this(
        displayName = parcel.readString()!!,
        avatarBackgroundId = parcel.readString()!!,
        kidsMode = parcel.readInt().let { it != 0 },
        gender = parcel.readString(),
        birthYear = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        onboardingCategoryIds = parcel.createStringArrayList(),
        checkBanner = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(avatarBackgroundId)
        out.writeInt(if (kidsMode) 1 else 0)
        out.writeString(gender)
        if (birthYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(birthYear)
        }
        // createStringArrayList returns null when writeStringList was given null, so
        // onboardingCategoryIds stays null after the round trip.
        out.writeStringList(onboardingCategoryIds)
        // checkBanner uses two ints: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (checkBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (checkBanner) 1 else 0)
        }
    }
}
