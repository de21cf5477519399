/*
 * Carries image strings for a marketing event's CTA buttons and for its pre, during, post and
 * complete hero states, in mobile and desktop variants.
 */
package marketing.event

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * JSON keys come from SerializedName, not from property names, which is why bannerImageUrl reads
 * the cta_button key. Renaming a property keeps the wire format, but editing an annotation changes
 * it. Every field is nullable and defaults to null.
 */
@Parcelize
data class MarketingEventImages(
    @field:SerializedName("cta_button")
    val bannerImageUrl: String? = null,

    @field:SerializedName("horizontal_cta_button")
    val horizontalCtaButton: String? = null,

    @field:SerializedName("pre_hero_mobile")
    val preHeroMobile: String? = null,

    @field:SerializedName("post_hero_mobile")
    val postHeroMobile: String? = null,

    @field:SerializedName("pre_hero_desktop")
    val preHeroDesktop: String? = null,

    @field:SerializedName("post_hero_desktop")
    val postHeroDesktop: String? = null,

    @field:SerializedName("during_hero_mobile")
    val duringHeroMobile: String? = null,

    @field:SerializedName("during_hero_desktop")
    val duringHeroDesktop: String? = null,

    @field:SerializedName("complete_hero_mobile")
    val completeHeroMobile: String? = null,

    @field:SerializedName("complete_hero_desktop")
    val completeHeroDesktop: String? = null,

    @field:SerializedName("cta_button_upcoming")
    val ctaButtonUpcoming: String? = null,

    @field:SerializedName("cta_button_v2")
    val ctaButtonV2: String? = null,
) : Parcelable
