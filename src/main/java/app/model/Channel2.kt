/*
 * Models a channel that Gson reads from the JSON keys named in @SerializedName, and makes it
 * passable between Android components through Parcelable. It also derives purchase and display
 * values from the channel's price list. writeToParcel and CREATOR.createFromParcel share one
 * layout: each field sits at the same position in both, and nullable numbers, booleans and nested
 * objects are preceded by a presence int. offer and getCta look only at the first price entry, and
 * getCtaText builds the button text from that entry's plan, falling back to string resources the
 * caller passes in.
 */
package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.purchase2.SubscriptionSkuDetail
import app.purchase2.toSubscriptionRequest
import com.google.gson.annotations.SerializedName
import java.util.Date
import app.zenlevel.Language
import app.util.plusDays

/**
 * Every property is nullable with a null default, so any subset of JSON keys yields an instance,
 * and callers must handle each missing value.
 */
data class Channel2(
    @SerializedName("id") val channelId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("introductionWithFreeTrial") val introductionWithFreeTrial: String? = null,
    @SerializedName("contentTypes") val contentTypes: List<Int>? = null,
    @SerializedName("keywords") val keywords: List<String>? = null,
    @SerializedName("isLive") val isLive: Boolean? = null,
    @SerializedName("isInternal") val isInternal: Boolean? = null,
    @SerializedName("removeAgeRating") val removeAgeRating: Boolean? = null,
    @SerializedName("licensor") val licensor: License? = null,
    @SerializedName("priceInformations") val priceInformations: List<PriceInfo>? = null,
    @SerializedName("publishedAt") val publishedAt: Date? = null,
    @SerializedName("expiresAt") val expiresAt: Date? = null,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("updatedAt") val updatedAt: Date? = null,
    @SerializedName("images") val images: ChannelMarketingData? = null,
    @SerializedName("contentCounts") val contentCounts: ChannelContentCounts? = null,
    @SerializedName("gracePeriodStart") val gracePeriodStart: Date? = null,
    @SerializedName("gracePeriodEnd") val gracePeriodEnd: Date? = null,
) : Parcelable {

    /**
     * The order of writes defines the format: adding, removing or moving a field needs the same
     * change in createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(title)
        out.writeString(introduction)
        out.writeString(introductionWithFreeTrial)
        // A presence flag is followed by the size and then the elements: [4, 7] becomes 1, 2, 4, 7
        // and null becomes a lone 0, so an empty list (1, 0) stays distinct from null.
        if (contentTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentTypes.size)
            contentTypes.forEach { out.writeInt(it) }
        }
        // writeStringList carries its own null marker, so keywords get no presence flag.
        out.writeStringList(keywords)
        // A nullable boolean takes two ints: false is 1, 0, true is 1, 1, and null is a single 0.
        if (isLive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLive) 1 else 0)
        }

        if (isInternal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isInternal) 1 else 0)
        }

        if (removeAgeRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (removeAgeRating) 1 else 0)
        }
        if (licensor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields right after the flag, and License.CREATOR
            // reads them back at the same spot.
            licensor.writeToParcel(out, flags)
        }
        if (priceInformations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(priceInformations.size)
            priceInformations.forEach { it.writeToParcel(out, flags) }
        }
        // Dates go through Java serialization, which accepts null, so they need no flag.
        out.writeSerializable(publishedAt)
        out.writeSerializable(expiresAt)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }
        if (contentCounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contentCounts.writeToParcel(out, flags)
        }
        out.writeSerializable(gracePeriodStart)
        out.writeSerializable(gracePeriodEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Channel(id=$channelId, title=$title, introduction=$introduction, " +
            "introductionWithFreeTrial=$introductionWithFreeTrial, contentTypes=$contentTypes, " +
            "keywords=$keywords, isLive=$isLive, isInternal=$isInternal, removeAgeRating=$removeAgeRating, " +
            "licensor=$licensor, priceInformations=$priceInformations, publishedAt=$publishedAt, " +
            "expiresAt=$expiresAt, createdAt=$createdAt, updatedAt=$updatedAt, images=$images, " +
            "contentCounts=$contentCounts)"
    }

    /**
     * Takes the plan of the first price entry even when that plan is null and never looks further
     * down the list.
     */
    val offer: FreeTrialInfo?
        get() {
            return priceInformations?.firstOrNull()?.pricePlan
        }

    /**
     * Unlike offer, skips entries whose plan or plan id is null and returns the first plan that
     * has an id, or null if there is none.
     */
    val firstOfferWithDetails: FreeTrialInfo?
        get() = priceInformations?.firstOrNull { it.pricePlan?.id != null }?.pricePlan

    /**
     * Joins with a middle dot, so [a, b] gives "a · b"; null or empty keywords give an empty
     * string.
     */
    val keywordsText: String
        get() = keywords?.joinToString(" · ") ?: ""

    /**
     * True from the grace period's start until its end; without an end, the period lasts three
     * days from its start. No dates means no grace period.
     */
    fun isGracePeriodVisible(): Boolean {
        val now = Date()
        // With only a start, the end is three days later: a start at noon on day 10 gives an end
        // at noon on day 13. With neither date the method returns false here.
        val end = gracePeriodEnd ?: gracePeriodStart?.plusDays(3) ?: return false
        // A null start passes this check, so an end alone keeps the period visible until that end;
        // a start still in the future hides it.
        return now.before(end) && gracePeriodStart?.after(now) != true
    }

    fun getCta(isFreeTrial: Boolean): SubscriptionSkuDetail? {
        // Only the first entry counts: if it or its plan is missing, the result is null even when
        // a later entry has a plan.
        val priceInformation = priceInformations?.firstOrNull() ?: return null
        val offer: FreeTrialInfo = priceInformation.pricePlan ?: return null

        val skuId = priceInformation.skuId

        return offer.toSubscriptionRequest(skuId ?: "", isFreeTrial)
    }

    companion object CREATOR : Parcelable.Creator<Channel2> {
        /**
         * Arguments are evaluated in the order written, so this list must follow the write order
         * exactly; each conditional reads the presence flag before its payload.
         */
        override fun createFromParcel(parcel: Parcel): Channel2 {
            return Channel2(
                channelId = parcel.readString(),
                title = parcel.readString(),
                introduction = parcel.readString(),
                introductionWithFreeTrial = parcel.readString(),
                contentTypes = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                    repeat(parcel.readInt()) { add(parcel.readInt()) }
                },
                keywords = parcel.createStringArrayList(),
                isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isInternal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                removeAgeRating = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                licensor = if (parcel.readInt() == 0) null else License.CREATOR.createFromParcel(parcel),
                priceInformations = if (parcel.readInt() == 0) null else ArrayList<PriceInfo>().apply {
                    repeat(parcel.readInt()) { add(PriceInfo.CREATOR.createFromParcel(parcel)) }
                },
                publishedAt = parcel.readSerializable() as Date?,
                expiresAt = parcel.readSerializable() as Date?,
                createdAt = parcel.readSerializable() as Date?,
                updatedAt = parcel.readSerializable() as Date?,
                images = if (parcel.readInt() == 0) null else ChannelMarketingData.CREATOR.createFromParcel(parcel),
                contentCounts = if (parcel.readInt() == 0) null else ChannelContentCounts.CREATOR.createFromParcel(parcel),
                gracePeriodStart = parcel.readSerializable() as Date?,
                gracePeriodEnd = parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Channel2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Picks the offer's free-trial or non-free-trial text by eligibility, and its English or
     * localized text by appLanguage.
     */
    fun getCtaText(
        context: Context,
        isFreeTrialEligible: Boolean,
        appLanguage: String,
        @StringRes freeTrialDefaultCtaTextRes: Int,
        @StringRes nonFreeTrialDefaultCtaTextRes: Int
    ): String {
        val offer = this.offer

        if (offer == null) {
            /**
             * Channel has no subscription plan: fall back to the default CTA texts
             */
            return if (isFreeTrialEligible) {
                context.getString(freeTrialDefaultCtaTextRes)
            } else {
                String.format(
                    context.getString(nonFreeTrialDefaultCtaTextRes),
                    title ?: ""
                )
            }
        }

        // Only an exact match with Language.ENGLISH.code selects the English texts; any other code
        // gets the localized ones, even when those are null.
        var ctaText = if (appLanguage == Language.ENGLISH.code) offer.ctaTextEnglish else offer.ctaTextLocalized
        var nonFreeTrialCtaText = if (appLanguage == Language.ENGLISH.code) offer.nonFreeTrialCtaTextEnglish
            else offer.nonFreeTrialCtaTextLocalized

        if (isFreeTrialEligible) {
            /**
             * free-trial eligible user
             * show the non-empty <CTA> of the offer, else the default free-trial CTA.
             */
            if (ctaText.isNullOrEmpty()) ctaText = context.getString(freeTrialDefaultCtaTextRes)
            // The method always returns nonFreeTrialCtaText, so the chosen free-trial text is
            // copied into it here; without this copy an eligible user would get the non-free-trial
            // text.
            nonFreeTrialCtaText = ctaText
        } else {
            /**
             * Non-free-trial eligible user
             * show the non-empty <non-free trial CTA> of the offer, else the default one with the title.
             */
            if (nonFreeTrialCtaText.isNullOrEmpty()) {
                // The default resource serves as a format string with the title as its argument,
                // and a null title is formatted as an empty string.
                nonFreeTrialCtaText = String.format(
                    context.getString(nonFreeTrialDefaultCtaTextRes),
                    title ?: ""
                )
            }
        }
        return nonFreeTrialCtaText
    }
}
