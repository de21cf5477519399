/*
 * Describes a clip that Gson fills and exposes its fields under MediaItem2's property names, with
 * each override returning one constructor field unchanged. Equality, hashing and toString go
 * through those overrides. writeToParcel and Creator work on the raw fields in one fixed order:
 * id, title, description, assetId, images, titleCanonical, runningTime, runningTimeFriendly, type.
 * Changing that order or adding a field needs the same edit in both places.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Clip internal constructor(
    @SerializedName("id") override val id: String,
    @SerializedName("title") override val title: String,
    @SerializedName("description") override val description: String?,
    @SerializedName("asset_id") override val assetId: String?,
    @SerializedName("images") override val images: ContentImages?,
    @SerializedName("title_canonical") override val titleCanonical: String?,
    @SerializedName("running_time") override val runningTime: Long?,
    @SerializedName("running_time_friendly") override val runningTimeFriendly: String?,
    @SerializedName("type") override val type: String,
) : MediaItem2() {
    /**
     * The override names do not match the fields they return. backgroundId returns id,
     * backgroundIdValue returns title, displayName returns description, and so on, down to kind
     * returning type.
     */
    override val backgroundId: String
        get() = id
    override val backgroundIdValue: String
        get() = title
    override val displayName: String?
        get() = description
    override val posterUrl: String?
        get() = assetId
    override val player: ContentImages?
        get() = images
    override val slug: String?
        get() = titleCanonical
    override val duration: Long?
        get() = runningTime
    override val viewCount: String?
        get() = runningTimeFriendly
    override val kind: String
        get() = type

    /**
     * These getters return the fields unchanged, so this is a field-by-field comparison,
     * and hashCode uses the same nine fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Clip) return false

        if (backgroundId != other.backgroundId) return false
        if (backgroundIdValue != other.backgroundIdValue) return false
        if (displayName != other.displayName) return false
        if (posterUrl != other.posterUrl) return false
        if (player != other.player) return false
        if (slug != other.slug) return false
        if (duration != other.duration) return false
        if (viewCount != other.viewCount) return false
        if (kind != other.kind) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the same nine values that equals compares, with each
     * null adding 0, so equal clips always hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundId.hashCode()
        result = 31 * result + backgroundIdValue.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (posterUrl?.hashCode() ?: 0)
        result = 31 * result + (player?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (viewCount?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "Clip(id=$backgroundId, title=$backgroundIdValue, description=$displayName, assetId=$posterUrl, images=$player, titleCanonical=$slug, runningTime=$duration, runningTimeFriendly=$viewCount, type=$kind)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(assetId)
        // images is written as a presence int, followed by the ContentImages fields only when the
        // int is 1. A null image set writes a single 0.
        if (images == null) dest.writeInt(0) else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }
        dest.writeString(titleCanonical)
        // runningTime uses the same flag scheme. For example, 5400 writes 1 and then the long
        // 5400, while null writes only 0.
        if (runningTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(runningTime)
        }
        dest.writeString(runningTimeFriendly)
        dest.writeString(type)
    }
    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Clip> {
        override fun createFromParcel(parcel: Parcel): Clip {
            // id, title and type are read with !!, so a parcel holding null in any of those string
            // slots throws a NullPointerException here. The other reads follow writeToParcel's
            // presence flags one for one.
            return Clip(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else ContentImages.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Clip?> {
            return arrayOfNulls<Clip?>(size)
        }
    }
}
