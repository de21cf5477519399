/*
 * Gson model for a collection's images (logo, story art, mobile and desktop backgrounds) that also
 * implements Parcelable by hand. writeToParcel and CollectionImagesCreator.createFromParcel must
 * walk the four images in the same order, each preceded by an int flag saying whether it is
 * present.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only backgroundMobile is public; the other three are private, yet still take part in the
 * generated equals, hashCode and toString.
 */
data class CollectionImages(
    @SerializedName("logo")
    private val logo: ContentImage? = null,
    @SerializedName("story-art")
    private val storyArt: ContentImage? = null,
    @SerializedName("background-mobile")
    val backgroundMobile: ContentImage? = null,
    @SerializedName("background-desktop")
    private val backgroundDesktop: ContentImage? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is logo, storyArt, backgroundMobile, backgroundDesktop, matching the creator's reads;
     * with only backgroundMobile set the parcel holds 0, 0, 1, its image data, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (logo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.logo.writeToParcel(out, flags)
        }
        if (storyArt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.storyArt.writeToParcel(out, flags)
        }
        if (backgroundMobile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.backgroundMobile.writeToParcel(out, flags)
        }
        if (backgroundDesktop == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.backgroundDesktop.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionImages> = CollectionImagesCreator()

    }

    class CollectionImagesCreator : Parcelable.Creator<CollectionImages> {
        override fun createFromParcel(parcel: Parcel): CollectionImages {
            // Arguments are positional, so each readInt decides whether the next ContentImage is
            // read or that slot becomes null; a 0 flag consumes nothing further.
            return CollectionImages(
                if (parcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CollectionImages?> {
            return arrayOfNulls(size)
        }
    }
}
