/*
 * Shows a content-rating overlay for a title and removes it after a fixed delay. Each public entry
 * point takes a different metadata type but follows the same order: reset every optional row, show
 * the view, fill the age icon, description, info rows and reason icons, then start the dismiss
 * timer. The inflated binding and a single pending CountDownTimer are the shared state. The timer
 * is replaced on each call and cancelled on detach, and when it finishes it fades the view out and
 * invokes the caller's dismiss callback.
 */
package com.telvilia.mobile.video.features.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.AnimationHelper
import app.metadata.LiveTitleMetadata
import app.metadata.TitleMetadata
import app.model.ContentRating
import app.model.ContentRatingCategories
import app.util.gone
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutSmallContentRatingLevelBinding
import com.telvilia.mobile.video.features.player.AgeRatingResources
import java.text.SimpleDateFormat
import video.support.getDisplayWidthPixels
import app.util.show

/**
 * Every detail row stays hidden until a show call fills it, because the constructor hides them
 * all.
 */
class SmallRatingLevelView : ConstraintLayout {
    /**
     * Generates the (Context) and (Context, AttributeSet) overloads as well, so the view can be
     * created from code and inflated from XML layouts.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // Passing this with attachToParent true makes the layout's children direct children of
        // this ConstraintLayout.
        binding = LayoutSmallContentRatingLevelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.imageRatingLevel.gone()
        hideRatingReasons()
    }

    /**
     * Assigned once in the constructor and read by every other method.
     */
    private var binding: LayoutSmallContentRatingLevelBinding
    /**
     * Holds at most one pending dismiss countdown. It is null when none is pending, and both
     * onFinish and onDetachedFromWindow reset it to null.
     */
    private var timer: CountDownTimer? = null

    /**
     * Cancelling here stops a countdown from firing onDismiss after the view leaves the window.
     * Nothing restarts it on reattach.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Animates alpha from its current value to 0 over 600 ms through the view's own property
     * animator. setListener replaces any listener set by an earlier fade on that animator.
     */
    private fun hideWithFade() {
        animate()
            .alpha(0f)
            .setDuration(600)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // If the view was detached during the fade, visibility and alpha are left as
                    // the animation ended.
                    if (!isAttachedToWindow) { return }
                    visibility = View.GONE
                    // Alpha goes back to 1 only after the view is GONE, so a later show() call
                    // shows it fully opaque instead of at the faded value.
                    alpha = 1f
                }
            })
    }

    /**
     * Cancels any running timer, then keeps the rating on screen for 4000 ms before fading it and
     * calling onDismiss. onTick is empty because only the end matters, and the callers hide
     * textCountDownTimer, so the 1000 ms tick interval drives nothing visible. A detached view
     * starts no timer; it is faded and dismissed at once only if fadeIfDetached is set.
     */
    private fun startDismissTimer(fadeIfDetached: Boolean, onDismiss: () -> Unit) {
        timer?.cancel()
        if (isAttachedToWindow) {
            timer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    timer = null
                    hideWithFade()
                    onDismiss()
                }
            }
            timer?.start()
        } else if (fadeIfDetached) {
            hideWithFade()
            onDismiss()
        }
    }

    /**
     * Reformats an ISO-style date into the pattern from the rating_broadcast_date_format string
     * resource. Empty input, or input that fails to parse, yields an empty string, and callers
     * treat that as "hide the date row".
     */
    private fun formatBroadcastDate(inputDate: String): String {
        if (inputDate.isNotEmpty()) {
            //convert input date format
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            // Both formats use the default locale, so month and day names in the output follow the
            // device language.
            val outputFormat = SimpleDateFormat(context.getString(R.string.rating_broadcast_date_format))
            try {
                // parse(String) reads from the start and may ignore trailing text, so
                // "2021-03-05T10:00" still parses to 5 March 2021. The default lenient mode also
                // rolls over out-of-range fields instead of rejecting them.
                val date = inputFormat.parse(inputDate)
                return outputFormat.format(date)
            } catch (e: Exception) {
                // Any failure is logged rather than rethrown, so a malformed date only drops the
                // date row and never breaks the overlay.
                ErrorLogger.log(e)
            }
        }
        return ""
    }

    /**
     * Each show call starts here because the binders below only ever show views. Without this
     * reset, reasons or info rows from the previous title would stay visible.
     */
    private fun hideRatingReasons() {
        binding.imageRatingReasonTheme.gone()
        binding.textRatingReasonTheme.gone()
        binding.imageRatingReasonNudity.gone()
        binding.textRatingReasonNudity.gone()
        binding.imageRatingReasonViolence.gone()
        binding.textRatingReasonViolence.gone()
        binding.imageRatingReasonLanguage.gone()
        binding.textRatingReasonLanguage.gone()
        binding.imageRatingReasonFear.gone()
        binding.textRatingReasonFear.gone()
        binding.imageRatingReasonDrugs.gone()
        binding.textRatingReasonDrugs.gone()
        binding.imageRatingReasonImitation.gone()
        binding.textRatingReasonImitation.gone()
        // These eight are the label/value pairs that bindBroadcastInfo and bindSecondaryTexts
        // reveal again through AnimationHelper.showViews.
        AnimationHelper.hideViews(
            binding.textDateBcast,
            binding.textLabelDateBcast,
            binding.textBcastStationName,
            binding.textLabelBcastStationName,
            binding.textTradeName,
            binding.textLabelTradeName,
            binding.textClassification,
            binding.textLabelClassification
        )
    }

    /**
     * Maps a reason's level key to a localized label, so "somewhat_high" becomes the
     * rating_level_somewhat_high string. The key "none" never reaches here because callers filter
     * it out first.
     */
    private fun setRatingLevelText(textView: TextView, level: String?) {
        val levelRes = when (level) {
            "high" -> R.string.rating_level_high
            "low" -> R.string.rating_level_low
            "normal" -> R.string.rating_level_normal
            "somewhat_high" -> R.string.rating_level_somewhat_high
            "very_high" -> R.string.rating_level_very_high
            else -> null
        }
        // An unknown or null level clears the TextView's text.
        textView.text = levelRes?.let { context.getString(it) } ?: ""
    }

    /**
     * Fills the date, station and trade-name rows, each on its own. A null rating or an empty
     * field leaves that row hidden from the earlier reset.
     */
    private fun bindBroadcastInfo(rating: ContentRating?) {
        // The literal "Invalid date" is excluded along with empty strings. A date that passes this
        // filter but fails to parse is also left hidden, because of the second check below.
        rating?.broadcastDate?.takeIf { it.isNotEmpty() && it != "Invalid date" }?.let { date ->
            val formattedDate = formatBroadcastDate(date)
            if (formattedDate.isNotEmpty()) {
                binding.textDateBcast.text = formattedDate
                AnimationHelper.showViews(binding.textDateBcast, binding.textLabelDateBcast)
            }
        }
        rating?.broadcastChannel?.takeIf { it.isNotEmpty() }?.let { channel ->
            binding.textBcastStationName.text = channel
            AnimationHelper.showViews(binding.textBcastStationName, binding.textLabelBcastStationName)
        }
        rating?.legalCpName?.takeIf { it.isNotEmpty() }?.let { tradeName ->
            binding.textTradeName.text = tradeName
            AnimationHelper.showViews(binding.textTradeName, binding.textLabelTradeName)
        }
    }

    /**
     * Used for legacy KMRB categories. It shows the trade name like bindBroadcastInfo does, plus
     * the classification number, and never shows the broadcast date or station.
     */
    private fun bindSecondaryTexts(rating: ContentRating?) {
        rating?.legalCpName?.takeIf { it.isNotEmpty() }?.let { name ->
            binding.textTradeName.text = name
            AnimationHelper.showViews(binding.textTradeName, binding.textLabelTradeName)
        }
        rating?.classificationNumber?.takeIf { it.isNotEmpty() }?.let { number ->
            binding.textClassification.text = number
            AnimationHelper.showViews(binding.textClassification, binding.textLabelClassification)
        }
    }

    /**
     * Rating overlay for live content, read from liveContent.cast. Unlike showContentRating, it
     * also loads a background image and dismisses at once even when detached.
     */
    fun showTitleRating(titleMetadata: LiveTitleMetadata, onDismiss: ((LiveTitleMetadata) -> Unit)?) {
        hideRatingReasons()
        show()
        binding.textCountDownTimer.gone()

        val contentRating = titleMetadata.liveContent.cast
        // A missing category falls back to the pre-2020 KMRB rating system
        val category = contentRating?.category?.takeIf { it.isNotEmpty() }
            ?: "kmrb-pre-2020"

        var levelIcon: Int? = null
        var levelDescription: String? = null

        // ratingsByRegion is keyed by category and then by age, and each entry pairs a drawable id
        // with a string id. If the category or the age has no entry, no icon is shown and the
        // description is blank. For example, a null cast falls back to "kmrb-pre-2020" with a null
        // age, giving neither.
        val age = contentRating?.age
        if (age != null) {
            val regionRatings = AgeRatingResources.ratingsByRegion[category]
            regionRatings?.get(age)?.let {
                levelIcon = it.first
                levelDescription = context.getString(it.second)
            }
        }

        // The legacy check comes first, and only the literal "broadcasted" gets broadcast info.
        // Any other category shows none of the eight info rows.
        if (ContentRatingCategories.isLegacyKmrbCategory(category)) {
            bindSecondaryTexts(contentRating)
        } else if (category == "broadcasted") {
            bindBroadcastInfo(contentRating)
        }

        if (levelIcon != null) {
            // The !! is needed because levelIcon is a local var assigned inside a lambda, which
            // stops Kotlin from smart-casting it to non-null.
            binding.imageRatingLevel.setImageResource(levelIcon!!)
            binding.imageRatingLevel.show()
        } else {
            binding.imageRatingLevel.gone()
        }

        binding.textRatingDesc.text = levelDescription ?: ""

        // Story art is preferred over the background. The image is loaded at the display's full
        // pixel width, and with neither URL nothing is loaded.
        val imageUrl = (titleMetadata.liveContent.player?.storyArt
            ?: titleMetadata.liveContent.player?.background)?.url
        if (imageUrl != null) {
            binding.imageBackground.loadImageWithTransition(
                context = context,
                url = imageUrl,
                width = context.getDisplayWidthPixels()
            )
        }

        // Live content reads reason levels only from cast.levels. A missing levels object or a
        // category with no entry in reasonIconsByRegion shows no reason icons at all.
        val ratingLevels = contentRating?.levels
        if (ratingLevels != null) {
            val reasonIcons = AgeRatingResources.reasonIconsByRegion[category]
            if (reasonIcons != null) {
                // Each of the seven reasons repeats the same rule: a non-null value other than
                // "none" whose key has an icon in the region map shows that icon. The level text
                // appears only for "kmrb-pre-2020". For example, violence = "high" there shows the
                // violence icon plus the rating_level_high label, while other categories show the
                // icon alone.
                if (ratingLevels.drugs != null && ratingLevels.drugs != "none") {
                    reasonIcons["drugs"]?.let {
                        binding.imageRatingReasonDrugs.setImageResource(it)
                        binding.imageRatingReasonDrugs.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonDrugs.show()
                            setRatingLevelText(binding.textRatingReasonDrugs, ratingLevels.drugs)
                        }
                    }
                }
                if (ratingLevels.theme != null && ratingLevels.theme != "none") {
                    reasonIcons["theme"]?.let {
                        binding.imageRatingReasonTheme.setImageResource(it)
                        binding.imageRatingReasonTheme.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonTheme.show()
                            setRatingLevelText(binding.textRatingReasonTheme, ratingLevels.theme)
                        }
                    }
                }
                // The "horror" key drives the Fear views.
                if (ratingLevels.horror != null && ratingLevels.horror != "none") {
                    reasonIcons["horror"]?.let {
                        binding.imageRatingReasonFear.setImageResource(it)
                        binding.imageRatingReasonFear.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonFear.show()
                            setRatingLevelText(binding.textRatingReasonFear, ratingLevels.horror)
                        }
                    }
                }
                if (ratingLevels.language != null && ratingLevels.language != "none") {
                    reasonIcons["language"]?.let {
                        binding.imageRatingReasonLanguage.setImageResource(it)
                        binding.imageRatingReasonLanguage.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonLanguage.show()
                            setRatingLevelText(binding.textRatingReasonLanguage, ratingLevels.language)
                        }
                    }
                }
                if (ratingLevels.violence != null && ratingLevels.violence != "none") {
                    reasonIcons["violence"]?.let {
                        binding.imageRatingReasonViolence.setImageResource(it)
                        binding.imageRatingReasonViolence.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonViolence.show()
                            setRatingLevelText(binding.textRatingReasonViolence, ratingLevels.violence)
                        }
                    }
                }
                // sexAndNudity is looked up under the map key "sex_and_nudity" and drives the
                // Nudity views.
                if (ratingLevels.sexAndNudity != null && ratingLevels.sexAndNudity != "none") {
                    reasonIcons["sex_and_nudity"]?.let {
                        binding.imageRatingReasonNudity.setImageResource(it)
                        binding.imageRatingReasonNudity.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonNudity.show()
                            setRatingLevelText(binding.textRatingReasonNudity, ratingLevels.sexAndNudity)
                        }
                    }
                }
                // imitableBehavior is looked up under "imitable_behavior" and drives the Imitation
                // views.
                if (ratingLevels.imitableBehavior != null && ratingLevels.imitableBehavior != "none") {
                    reasonIcons["imitable_behavior"]?.let {
                        binding.imageRatingReasonImitation.setImageResource(it)
                        binding.imageRatingReasonImitation.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonImitation.show()
                            setRatingLevelText(binding.textRatingReasonImitation, ratingLevels.imitableBehavior)
                        }
                    }
                }
            }
        }

        // With fadeIfDetached true, a detached view fades and reports dismissal straight away, so
        // the caller always gets its callback.
        startDismissTimer(fadeIfDetached = true) { onDismiss?.invoke(titleMetadata) }
    }

    /**
     * Rating overlay for regular titles, read from mainTitle.cast. A null mainTitle leads to the
     * same defaults as a null cast: the "kmrb-pre-2020" category, no age icon and an empty
     * description. This path loads no background image.
     */
    fun showContentRating(titleMetadata: TitleMetadata, onDismiss: ((TitleMetadata) -> Unit)?) {
        hideRatingReasons()
        show()
        binding.textCountDownTimer.gone()

        val mainTitle = titleMetadata.mainTitle
        val contentRating = mainTitle?.cast
        // A missing category falls back to the pre-2020 KMRB rating system
        val category = contentRating?.category?.takeIf { it.isNotEmpty() }
            ?: "kmrb-pre-2020"

        var levelIcon: Int? = null
        var levelDescription: String? = null

        // Same two-step lookup as in showTitleRating: category selects the regional table and age
        // selects the icon/description pair within it.
        val age = contentRating?.age
        if (age != null) {
            val regionRatings = AgeRatingResources.ratingsByRegion[category]
            regionRatings?.get(age)?.let {
                levelIcon = it.first
                levelDescription = context.getString(it.second)
            }
        }

        // The legacy KMRB categories get the trade name and classification rows, while
        // "broadcasted" gets the date, station and trade name rows.
        if (ContentRatingCategories.isLegacyKmrbCategory(category)) {
            bindSecondaryTexts(contentRating)
        } else if (category == "broadcasted") {
            bindBroadcastInfo(contentRating)
        }

        if (levelIcon != null) {
            // The !! is needed here for the same reason as in showTitleRating: levelIcon is
            // captured and reassigned inside the let lambda.
            binding.imageRatingLevel.setImageResource(levelIcon!!)
            binding.imageRatingLevel.show()
        } else {
            binding.imageRatingLevel.gone()
        }

        // Clearing to an empty string stops the previous title's description from remaining when
        // the lookup fails.
        binding.textRatingDesc.text = levelDescription ?: ""

        // Round-level ratings take precedence, and the title's own cast levels are used only when
        // rounds or its ratingLevels are null. Category still comes from cast, so icons from a
        // round's levels are resolved against the cast's regional map.
        val ratingLevels = titleMetadata.mainTitle?.rounds?.ratingLevels
            ?: titleMetadata.mainTitle?.cast?.levels
        if (ratingLevels != null) {
            val reasonIcons = AgeRatingResources.reasonIconsByRegion[category]
            if (reasonIcons != null) {
                // Uses the same per-reason rule as the live path: the value must be non-null and
                // not "none", and the region map needs an icon for the key. Level text is shown
                // only under "kmrb-pre-2020".
                if (ratingLevels.drugs != null && ratingLevels.drugs != "none") {
                    reasonIcons["drugs"]?.let {
                        binding.imageRatingReasonDrugs.setImageResource(it)
                        binding.imageRatingReasonDrugs.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonDrugs.show()
                            setRatingLevelText(binding.textRatingReasonDrugs, ratingLevels.drugs)
                        }
                    }
                }
                if (ratingLevels.theme != null && ratingLevels.theme != "none") {
                    reasonIcons["theme"]?.let {
                        binding.imageRatingReasonTheme.setImageResource(it)
                        binding.imageRatingReasonTheme.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonTheme.show()
                            setRatingLevelText(binding.textRatingReasonTheme, ratingLevels.theme)
                        }
                    }
                }
                // "horror" maps to the Fear icon and text.
                if (ratingLevels.horror != null && ratingLevels.horror != "none") {
                    reasonIcons["horror"]?.let {
                        binding.imageRatingReasonFear.setImageResource(it)
                        binding.imageRatingReasonFear.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonFear.show()
                            setRatingLevelText(binding.textRatingReasonFear, ratingLevels.horror)
                        }
                    }
                }
                if (ratingLevels.language != null && ratingLevels.language != "none") {
                    reasonIcons["language"]?.let {
                        binding.imageRatingReasonLanguage.setImageResource(it)
                        binding.imageRatingReasonLanguage.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonLanguage.show()
                            setRatingLevelText(binding.textRatingReasonLanguage, ratingLevels.language)
                        }
                    }
                }
                if (ratingLevels.violence != null && ratingLevels.violence != "none") {
                    reasonIcons["violence"]?.let {
                        binding.imageRatingReasonViolence.setImageResource(it)
                        binding.imageRatingReasonViolence.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonViolence.show()
                            setRatingLevelText(binding.textRatingReasonViolence, ratingLevels.violence)
                        }
                    }
                }
                // The sexAndNudity field uses the "sex_and_nudity" key and fills the Nudity views.
                if (ratingLevels.sexAndNudity != null && ratingLevels.sexAndNudity != "none") {
                    reasonIcons["sex_and_nudity"]?.let {
                        binding.imageRatingReasonNudity.setImageResource(it)
                        binding.imageRatingReasonNudity.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonNudity.show()
                            setRatingLevelText(binding.textRatingReasonNudity, ratingLevels.sexAndNudity)
                        }
                    }
                }
                // The imitableBehavior field uses the "imitable_behavior" key and fills the
                // Imitation views.
                if (ratingLevels.imitableBehavior != null && ratingLevels.imitableBehavior != "none") {
                    reasonIcons["imitable_behavior"]?.let {
                        binding.imageRatingReasonImitation.setImageResource(it)
                        binding.imageRatingReasonImitation.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonImitation.show()
                            setRatingLevelText(binding.textRatingReasonImitation, ratingLevels.imitableBehavior)
                        }
                    }
                }
            }
        }

        // A detached view starts no timer here, so it is not faded and onDismiss is not invoked.
        startDismissTimer(fadeIfDetached = false) { onDismiss?.invoke(titleMetadata) }
    }
}
