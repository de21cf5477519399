/*
 * Holds a content row's display settings. Gson deserializes it, and it travels between Android
 * components as a Parcelable. writeToParcel and RowMetaCreator.createFromParcel share one
 * hand-written format. Fields go in declaration order. Nullable nested objects and the nullable
 * Boolean get a 0/1 presence int first, while strings go straight through writeString, which
 * handles null. Adding, removing or reordering a field must change both methods the same way, or
 * every later read is misaligned.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers can pass only the properties they need. ctaButtonsEnabled defaults to an empty
 * list, not null, and the parcel format keeps those two cases apart.
 */
data class RowMeta(
    @SerializedName("imageOrientation") val imageOrientation: String? = null,
    @SerializedName("rowUIType") val uiType: String? = null,
    @SerializedName("gradient") val gradient: String? = null,
    @SerializedName("gradient_start") val gradientStart: String? = null,
    @SerializedName("gradient_end") val gradientEnd: String? = null,
    @SerializedName("enable_cta") val ctaButtonsEnabled: List<CtaButton>? = emptyList(),
    @SerializedName("showSeeAllButton") val showSeeAllButton: Boolean = false,
    @SerializedName("type") var type: String? = null,
    @SerializedName("destinations") val bannerPlatform: BannerPlatform? = null,
    @SerializedName("images") val bannerImage: BannerImage? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("isCollectionNotSupported") val isCollectionNotSupported: Boolean? = null,
    @SerializedName("collectionImages") val collectionImages: CollectionImages? = null,
    @SerializedName("popup_title") val popupTitle: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageOrientation)
        out.writeString(uiType)
        out.writeString(gradient)
        out.writeString(gradientStart)
        out.writeString(gradientEnd)
        // The layout is a presence int, then the count, then each button in its own format. An
        // empty list is written as 1, 0, so it comes back empty rather than null.
        if (ctaButtonsEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            with(out) {
                writeInt(ctaButtonsEnabled.size)
                ctaButtonsEnabled.forEach { it.writeToParcel(out, flags) }
            }
        }
        // This Boolean has no null case, so a single int is enough. createFromParcel treats any
        // non-zero value as true.
        out.writeInt(if (showSeeAllButton) 1 else 0)
        out.writeString(type)
        if (bannerPlatform == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bannerPlatform.writeToParcel(out, flags)
        }
        if (bannerImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bannerImage.writeToParcel(out, flags)
        }
        out.writeString(header)
        out.writeString(body)
        out.writeString(cta)
        // The nullable Boolean takes up to two ints: null is 0, true is 1, 1, and false is 1, 0.
        // Reading only one int here would shift every later field.
        if (isCollectionNotSupported == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(if (isCollectionNotSupported) 1 else 0)
        }
        if (collectionImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            collectionImages.writeToParcel(out, flags)
        }
        out.writeString(popupTitle)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowMeta> = RowMetaCreator()
    }

    class RowMetaCreator : Parcelable.Creator<RowMeta> {
        override fun createFromParcel(`in`: Parcel): RowMeta {
            val imageOrientation = `in`.readString()
            val uiType = `in`.readString()
            val gradient = `in`.readString()
            val gradientStart = `in`.readString()
            val gradientEnd = `in`.readString()
            // apply belongs only to the else branch. It runs on the new list, reads the count,
            // then reads that many buttons.
            val ctaButtonsEnabled = if (`in`.readInt() == 0) null else mutableListOf<CtaButton>()
                .apply {
                    repeat(`in`.readInt()) {
                        this.add(CtaButton.CREATOR.createFromParcel(`in`))
                    }
                }
            val showSeeAllButton = `in`.readInt() != 0
            val type = `in`.readString()
            val bannerPlatform = if (`in`.readInt() == 0) null else BannerPlatform.CREATOR.createFromParcel(`in`)
            val bannerImage = if (`in`.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(`in`)
            val header = `in`.readString()
            val body = `in`.readString()
            val cta = `in`.readString()
            // Reads the presence int, and reads the value int only when the field is present. This
            // consumes exactly what writeToParcel wrote for it.
            val isCollectionNotSupported = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            val collectionImages = if (`in`.readInt() == 0) null else CollectionImages.CREATOR.createFromParcel(`in`)
            val popupTitle = `in`.readString()
            // Named arguments keep this call independent of the read order above. That read order
            // must still match the write order.
            return RowMeta(
                imageOrientation = imageOrientation,
                uiType = uiType,
                gradient = gradient,
                gradientStart = gradientStart,
                gradientEnd = gradientEnd,
                ctaButtonsEnabled = ctaButtonsEnabled,
                showSeeAllButton = showSeeAllButton,
                type = type,
                bannerPlatform = bannerPlatform,
                bannerImage = bannerImage,
                header = header,
                body = body,
                cta = cta,
                isCollectionNotSupported = isCollectionNotSupported,
                collectionImages = collectionImages,
                popupTitle = popupTitle
            )
        }

        override fun newArray(size: Int): Array<RowMeta?> {
            return arrayOfNulls(size)
        }
    }
}
