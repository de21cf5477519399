/*
 * Holds up to eleven optional images for one piece of content. Gson maps them from JSON keys such
 * as "story-art" and "hero-largescreen", and the class can be passed between Android components as
 * a Parcelable. writeToParcel writes each slot in declaration order as an int flag, 0 for null or
 * 1 for present, followed by that image's own parcel data. CREATOR.createFromParcel reads the
 * slots back in the same order and passes them to the constructor by position. Adding, removing or
 * reordering a property needs the same change on both sides, or later slots are read from the
 * wrong bytes.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every slot defaults to null, so a caller can build an instance with only the images it has.
 */
data class ContentImages(
    @SerializedName("poster")
    val poster: ContentImage? = null,
    @SerializedName("background")
    val background: ContentImage? = null,
    @SerializedName("story-art")
    val storyArt: ContentImage? = null,
    @SerializedName("hero")
    val hero: ContentImage? = null,
    @SerializedName("logo")
    val logo: ContentImage? = null,
    @SerializedName("title-treatment")
    val titleTreatment : ContentImage? = null,
    @SerializedName("hero-largescreen")
    val heroLargeScreen :ContentImage? = null,
    @SerializedName("channel-logo")
    val channelLogo : ContentImage? = null,
    @SerializedName("background-mobile")
    val backgroundMobile :ContentImage? = null,
    @SerializedName("title-card")
    val titleCard : ContentImage? = null,
    @SerializedName("horizontalPoster")
    val horizontalPoster :ContentImage? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentImages> = object : Parcelable.Creator<ContentImages> {
            override fun createFromParcel(inParcel: Parcel): ContentImages {
                // Kotlin evaluates these arguments left to right, so each readInt flag is consumed
                // just before its own image. The order matches the write order from poster through
                // horizontalPoster. For example, if only hero is set, the parcel holds 0, 0, 0, 1,
                // then the hero data, then seven more 0s, and the fourth argument receives the
                // image.
                return ContentImages(
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel),
                    if (inParcel.readInt() == 0) null else ContentImage.CREATOR.createFromParcel(inParcel)
                )
            }
            override fun newArray(size: Int): Array<ContentImages?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        // The flag tells the reader whether image data follows. After the null check, a smart cast
        // lets writeToParcel be called on the non-null value.
        if (poster == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            poster.writeToParcel(outParcel, flags)
        }
        if (background == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            background.writeToParcel(outParcel, flags)
        }
        if (storyArt == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            storyArt.writeToParcel(outParcel, flags)
        }
        if (hero == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            hero.writeToParcel(outParcel, flags)
        }
        if (logo == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            logo.writeToParcel(outParcel, flags)
        }
        if (titleTreatment == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            titleTreatment.writeToParcel(outParcel, flags)
        }
        if (heroLargeScreen == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            heroLargeScreen.writeToParcel(outParcel, flags)
        }
        if (channelLogo == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            channelLogo.writeToParcel(outParcel, flags)
        }
        if (backgroundMobile == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            backgroundMobile.writeToParcel(outParcel, flags)
        }
        if (titleCard == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            titleCard.writeToParcel(outParcel, flags)
        }
        // The last slot written must stay the last one read, as the eleventh constructor argument.
        if (horizontalPoster == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            horizontalPoster.writeToParcel(outParcel, flags)
        }
    }
}
