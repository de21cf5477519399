/*
 * Holds one marketing event as Gson reads it from JSON, with each field bound to the key in its
 * SerializedName. The Parcelize-generated Parcelable code lets the event be passed in Android
 * bundles.
 */
package marketing.event

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import app.model.LuckyDrawDetails

@Parcelize
data class MarketingEventDetails(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("customHandler")
    val customHandler: String?,

    @field:SerializedName("images")
    val images: MarketingEventImages?,

    @field:SerializedName("luckyDrawDetails")
    val luckyDrawDetails: LuckyDrawDetails?,

    @field:SerializedName("cta_text")
    val ctaText: String?,

    @field:SerializedName("cta_text_color")
    val ctaTextColor: String?,
) : Parcelable
