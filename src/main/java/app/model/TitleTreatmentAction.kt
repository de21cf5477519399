/*
 * A marketing action with optional type, handler, id, name, images, lucky-draw details,
 * call-to-action text and colour, and event start time, filled by Gson from the named JSON fields.
 * It is sent through a Parcel with a fixed field order shared by writeToParcel and
 * TitleTreatmentActionCreator. equals and hashCode cover all nine properties, treating null as 0
 * in the hash.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import marketing.event.MarketingEventImages

/**
 * type is private, so outside code sees it only through equals, hashCode, toString and the parcel.
 */
class TitleTreatmentAction(
    @SerializedName("type") private val type: String?,
    @SerializedName("customHandler") val customHandler: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("images") val images: MarketingEventImages?,
    @SerializedName("luckyDrawDetails") val luckyDrawDetails: LuckyDrawDetails?,
    @SerializedName("cta_text") val ctaText: String?,
    @SerializedName("cta_text_color") val ctaTextColor: String?,
    @SerializedName(value = "eventStartAt") val eventStartAt: Date?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleTreatmentAction> = TitleTreatmentActionCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTreatmentAction) return false

        if (type != other.type) return false
        if (customHandler != other.customHandler) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (images != other.images) return false
        if (luckyDrawDetails != other.luckyDrawDetails) return false
        if (ctaText != other.ctaText) return false
        if (ctaTextColor != other.ctaTextColor) return false
        if (eventStartAt != other.eventStartAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (customHandler?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (luckyDrawDetails?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + (ctaTextColor?.hashCode() ?: 0)
        result = 31 * result + (eventStartAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleTreatmentAction(type=$type, customHandler=$customHandler, id=$id, name=$name, " +
                "images=$images, luckyDrawDetails=$luckyDrawDetails, ctaText=$ctaText, ctaTextColor=$ctaTextColor, " +
                "eventStartAt=$eventStartAt)"
    }

    /**
     * Layout: four strings, a presence int plus images, a presence int plus lucky-draw details,
     * two strings, then the date as a Serializable. A null nested object writes only its 0 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(customHandler)
        dest.writeString(id)
        dest.writeString(name)
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }
        if (luckyDrawDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            luckyDrawDetails.writeToParcel(dest, flags)
        }
        dest.writeString(ctaText)
        dest.writeString(ctaTextColor)
        // Date is Serializable, so writeSerializable stores it whole, and a null date round-trips
        // as null.
        dest.writeSerializable(eventStartAt)
    }

    class TitleTreatmentActionCreator : Parcelable.Creator<TitleTreatmentAction> {
        override fun createFromParcel(parcel: Parcel): TitleTreatmentAction {
            // Kotlin evaluates constructor arguments left to right, which keeps these reads in the
            // order of writeToParcel. Each flag is read just before the body it guards, and a 0
            // skips that body and gives null.
            return TitleTreatmentAction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<MarketingEventImages>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LuckyDrawDetails.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<TitleTreatmentAction?> {
            return arrayOfNulls(size)
        }
    }
}
