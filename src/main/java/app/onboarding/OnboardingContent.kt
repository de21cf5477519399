/*
 * Onboarding content item that Gson reads from JSON and that is passed between Android components
 * as a Parcelable. The constructor properties hold the JSON fields. MediaItem2's properties are
 * getters over those same fields, not separate storage. writeToParcel and
 * OnboardingContentCreator.createFromParcel must use the same field order, including the nested
 * image and badge blocks. The Android runtime looks up the CREATOR field to rebuild instances.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.model.Badge
import app.model.ContentImageUrls
import app.model.MediaItem2
import com.google.gson.annotations.SerializedName

open class OnboardingContent(
    @SerializedName("id")
    override val id: String,
    @SerializedName("type")
    override val type: String,
    @SerializedName("sub_type")
    override val subType: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("title_canonical")
    override val titleCanonical: String?,
    @SerializedName("images")
    val imagesUrl: ContentImageUrls,
    @SerializedName("badge")
    final override val badge: Badge?,
    @SerializedName("running_time_friendly")
    override val runningTimeFriendly: String?,
    @SerializedName("airing_date_friendly")
    override val airingDateFriendly: String?
) : MediaItem2() {
    /**
     * Each getter below returns one constructor field, for example backgroundId gives id and
     * description gives subType, so changing a field changes its alias too.
     */
    override val backgroundId: String
        get() = id
    override val viewCount: String?
        get() = runningTimeFriendly
    override val description: String
        get() = subType
    override val language: String?
        get() = airingDateFriendly
    override val backgroundIdValue: String
        get() = title
    override val slug: String?
        get() = titleCanonical
    override val kind: String
        get() = type
    override val liveState: Badge?
        get() = badge

    /**
     * Writes id, type, subType, title, titleCanonical, images, badge, running time and airing
     * date, in that order; createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(subType)
        out.writeString(title)
        out.writeString(titleCanonical)
        imagesUrl.writeToParcel(out, flags)
        // An int flag comes first: 0 means the badge is null and no badge data follows, and 1
        // means Badge data comes next.
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        out.writeString(runningTimeFriendly)
        out.writeString(airingDateFriendly)
    }

    class OnboardingContentCreator : Parcelable.Creator<OnboardingContent> {
        override fun createFromParcel(parcel: Parcel): OnboardingContent {
            return OnboardingContent(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                subType = parcel.readString()!!,
                title = parcel.readString()!!,
                titleCanonical = parcel.readString(),
                imagesUrl = ContentImageUrls.CREATOR.createFromParcel(parcel),
                badge = if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                runningTimeFriendly = parcel.readString(),
                airingDateFriendly = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OnboardingContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingContent> =
            OnboardingContentCreator()
    }
}
