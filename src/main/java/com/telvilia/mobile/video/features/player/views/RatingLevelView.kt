/*
 * Shows a timed content-rating overlay for either a live title or a regular title, then hides
 * itself. Each public show call first hides every optional reason, date, station, trade-name and
 * classification view. It then looks up the age icon and description in AgeRatingResources by
 * rating category and age, fills the rows for that category, and shows one icon per rating reason
 * whose level is set. Both show paths share one CountDownTimer field: starting a new timer cancels
 * the old one, and detaching from the window cancels it too. When the four-second timer finishes,
 * the caller's callback runs and the view fades to GONE over 600 ms.
 */
package com.telvilia.mobile.video.features.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.AnimationHelper
import app.metadata.LiveTitleMetadata
import app.metadata.TitleMetadata
import app.model.ContentRatingCategories
import app.model.ContentRating
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutContentRatingLevelBinding
import com.telvilia.mobile.video.features.player.AgeRatingResources
import java.text.SimpleDateFormat
import video.support.getDisplayWidthPixels
import app.util.hide
import app.util.show

/**
 * A ConstraintLayout that inflates its own rating layout as children and reuses those views across
 * repeated show calls, so every show call must start from the hidden state that resetReasonViews
 * restores.
 */
class RatingLevelView
    : ConstraintLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // view; assigned once in init.
    private val binding: LayoutContentRatingLevelBinding

    // The pending auto-hide timer, or null when none is running. Each show call cancels the
    // previous timer first, so only the latest title's callback can fire, and onFinish clears the
    // field back to null.
    private var countDownTimer: CountDownTimer? = null

    // Cancels the pending timer so a view that has left the window never reaches onFinish, which
    // would otherwise invoke the caller's callback and start a fade on a detached view.
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    // Starts with the age icon and all optional rows hidden, so none of the layout's default
    // content shows before the first show call.
    init {
        binding =
            LayoutContentRatingLevelBinding.inflate(LayoutInflater.from(context), this, true)

        binding.imageRatingLevel.hide()
        resetReasonViews()
    }

    // When the view is not attached, it is set to GONE at once instead of animating. Otherwise
    // alpha animates to 0 over 600 ms, and at the end visibility becomes GONE and alpha goes back
    // to 1, so the next show only has to change visibility. If the view was detached before the
    // animation ended, neither visibility nor alpha is changed.
    private fun fadeOutAndHide() {
        if (!isAttachedToWindow) {
            visibility = GONE
            return
        }
        this.animate().alpha(0.0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isAttachedToWindow) {
                    return
                }
                visibility = GONE
                alpha = 1.0f
            }
        })
    }

    // Converts a yyyy-MM-dd string into the pattern held in the rating_broadcast_date_format
    // resource by parsing to a Date and formatting again. Empty input gives an empty string. Input
    // that does not match yyyy-MM-dd, such as one written with slashes, throws in parse; the
    // exception goes to ErrorLogger and the result is also empty. Callers treat an empty result as
    // "show no date".
    private fun formatDate(inputDate: String): String {
        var date = ""
        if (inputDate.isNotEmpty()) {
            val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd")
            val outputDateFormatter = SimpleDateFormat(context.getString(R.string.rating_broadcast_date_format))
            try {
                date = outputDateFormatter.format(inputDateFormatter.parse(inputDate))
            } catch (exception: Exception) {
                ErrorLogger.log(exception)
            }
        }
        return date
    }

    // The show methods only make these views visible and never hide them one by one, so without
    // this reset a reason or info row from the previous title would stay on screen. The age icon
    // is left out because each show call sets its visibility in both branches.
    private fun resetReasonViews() {
        binding.imageRatingReasonTheme.hide()
        binding.textRatingReasonTheme.hide()
        binding.imageRatingReasonNudity.hide()
        binding.textRatingReasonNudity.hide()
        binding.imageRatingReasonViolence.hide()
        binding.textRatingReasonViolence.hide()
        binding.imageRatingReasonLanguage.hide()
        binding.textRatingReasonLanguage.hide()
        binding.imageRatingReasonFear.hide()
        binding.textRatingReasonFear.hide()
        binding.imageRatingReasonDrugs.hide()
        binding.textRatingReasonDrugs.hide()
        binding.imageRatingReasonImitation.hide()
        binding.textRatingReasonImitation.hide()
        AnimationHelper.hideViews(*arrayOf(binding.textDateBcast, binding.textLabelDateBcast,
            binding.textBcastStationName, binding.textLabelBcastStationName,
            binding.textTradeName, binding.textLabelTradeName,
            binding.textClassification, binding.textLabelClassification))
    }

    // Maps a reason level key to its localized label. An unknown or null level clears the view's
    // text.
    private fun setReasonText(view: TextView, level: String?) {
        val id = when (level) {
            "normal" -> R.string.rating_level_normal
            "low" -> R.string.rating_level_low
            "somewhat_high" -> R.string.rating_level_somewhat_high
            "high" -> R.string.rating_level_high
            "very_high" -> R.string.rating_level_very_high

            else -> null
        }

        // Clearing to an empty string on an unknown key keeps a reused TextView from showing the
        // previous title's label.
        if (id != null) {
            view.text = context.getString(id)
        } else {
            view.text = ""
        }
    }

    // Fills the rows used by the "broadcasted" category: broadcast date, station name and trade
    // name. Each row and its label are shown only when the value is non-empty, so a null
    // ratingInfo shows nothing.
    private fun bindBroadcastedInfo(ratingInfo: ContentRating?) {
        val broadcastDate = ratingInfo?.broadcastDate
        // The literal "Invalid date" is skipped along with null and empty values. Any other text
        // still goes through formatDate, and the row stays hidden when formatting yields an empty
        // string.
        if (broadcastDate?.isNotEmpty() == true && broadcastDate != "Invalid date") {
            val date = formatDate(broadcastDate)
            if (date.isNotEmpty()) {
                binding.textDateBcast.text = date
                AnimationHelper.showViews(*arrayOf(binding.textDateBcast, binding.textLabelDateBcast))
            }
        }

        val broadcastChannel = ratingInfo?.broadcastChannel
        if (broadcastChannel?.isNotEmpty() == true) {
            binding.textBcastStationName.text = broadcastChannel
            AnimationHelper.showViews(*arrayOf(binding.textBcastStationName, binding.textLabelBcastStationName))
        }

        // The trade-name row is also filled by bindRatingInfo. Only one of the two runs per show
        // call.
        val legalName = ratingInfo?.legalCpName
        if (legalName?.isNotEmpty() == true) {
            binding.textTradeName.text = legalName
            AnimationHelper.showViews(*arrayOf(binding.textTradeName, binding.textLabelTradeName))
        }
    }

    // Fills the trade-name and classification-number rows for categories that
    // ContentRatingCategories.isLegacyKmrbCategory accepts, each only when its value is non-empty.
    private fun bindRatingInfo(ratingInfo: ContentRating?) {
        val legalCpName = ratingInfo?.legalCpName
        if (legalCpName?.isNotEmpty() == true) {
            binding.textTradeName.text = legalCpName
            AnimationHelper.showViews(*arrayOf(binding.textTradeName, binding.textLabelTradeName))
        }

        val classificationNumber = ratingInfo?.classificationNumber
        if (classificationNumber?.isNotEmpty() == true) {
            binding.textClassification.text = classificationNumber
            AnimationHelper.showViews(*arrayOf(binding.textClassification, binding.textLabelClassification))
        }
    }

    // Shows the overlay for a live title and starts the auto-hide timer whether or not the view is
    // attached. Unlike showRatingLevelWithInfo, it requests focus, loads a background image, reads
    // reason levels only from the cast rating, and runs onFinished before the fade starts.
    fun showRatingLevel(titleMetadata: LiveTitleMetadata, onFinished: ((LiveTitleMetadata) -> Unit)?) {
        // The reset must come before any of the show calls below; otherwise reasons from the
        // previous title stay visible.
        resetReasonViews()
        this.show()
        requestFocus()
        binding.textCountDownTimer.hide()

        val ratingInfo = titleMetadata.liveContent.cast
        // Without a category the pre-2020 rating system is assumed
        val category = if (ratingInfo?.category?.isNotEmpty() == true) { ratingInfo.category } else { "kmrb-pre-2020" }
        val age = ratingInfo?.age
        // ratingsByRegion maps a category to an age table whose entries pair an icon resource with
        // a description string resource. If the category has no table or the age is null, pair
        // stays null, the age icon is hidden and the description is set to an empty string.
        val ratings = AgeRatingResources.ratingsByRegion[category]
        val pair = if (age != null && ratings != null) { ratings[age] } else { null }
        val iconId = pair?.first
        val text = if (pair != null) { context.getString(pair.second) } else { null }

        // At most one group of info rows is filled: the legacy rows or the broadcasted rows. For
        // any other category, all of them stay hidden from the reset.
        if (ContentRatingCategories.isLegacyKmrbCategory(category)) {
            bindRatingInfo(ratingInfo)
        } else if (category == "broadcasted") {
            bindBroadcastedInfo(ratingInfo)
        }

        // The icon is handled in both branches because resetReasonViews does not touch it.
        if (iconId != null) {
            binding.imageRatingLevel.setImageResource(iconId)
            binding.imageRatingLevel.show()
        } else {
            binding.imageRatingLevel.hide()
        }
        binding.textRatingDesc.text = text ?: ""

        val platformInfo = titleMetadata.liveContent.player
        // Story art is preferred over the plain background. When neither has a URL, no load is
        // made and the image view keeps whatever it showed last.
        val backgroundImage = platformInfo?.storyArt ?: platformInfo?.background
        val imageUrl = backgroundImage?.url
        if (imageUrl != null) {
            binding.imageBackground.loadImageWithTransition(context, imageUrl, context.getDisplayWidthPixels())
        }

        // Each of the seven reasons below follows the same rule: its icon appears only when the
        // level is non-null, not "none", and the category's icon table has that key. For example,
        // a violence level of "high" shows the violence icon when the table has one, and in
        // "kmrb-pre-2020" it also shows the rating_level_high label. In any other category, only
        // the icon shows.
        val ratingLevels = ratingInfo?.levels
        if (ratingLevels != null) {
            // A category with no entry in reasonIconsByRegion shows no reason icons at all,
            // whatever levels are set.
            val reasonIcons = AgeRatingResources.reasonIconsByRegion[category]
            if (reasonIcons != null) {
                // Reason texts are only shown for the pre-2020 rating system
                if (ratingLevels.drugs != null && ratingLevels.drugs != "none") {
                    reasonIcons["drugs"]?.let {
                        binding.imageRatingReasonDrugs.setImageResource(it)
                        binding.imageRatingReasonDrugs.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonDrugs.show()
                            setReasonText(binding.textRatingReasonDrugs, ratingLevels.drugs)
                        }
                    }
                }

                if (ratingLevels.theme != null && ratingLevels.theme != "none") {
                    reasonIcons["theme"]?.let {
                        binding.imageRatingReasonTheme.setImageResource(it)
                        binding.imageRatingReasonTheme.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonTheme.show()
                            setReasonText(binding.textRatingReasonTheme, ratingLevels.theme)
                        }
                    }
                }

                if (ratingLevels.horror != null && ratingLevels.horror != "none") {
                    reasonIcons["horror"]?.let {
                        binding.imageRatingReasonFear.setImageResource(it)
                        binding.imageRatingReasonFear.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonFear.show()
                            setReasonText(binding.textRatingReasonFear, ratingLevels.horror)
                        }
                    }
                }

                if (ratingLevels.language != null && ratingLevels.language != "none") {
                    reasonIcons["language"]?.let {
                        binding.imageRatingReasonLanguage.setImageResource(it)
                        binding.imageRatingReasonLanguage.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonLanguage.show()
                            setReasonText(binding.textRatingReasonLanguage, ratingLevels.language)
                        }
                    }
                }

                if (ratingLevels.violence != null && ratingLevels.violence != "none") {
                    reasonIcons["violence"]?.let {
                        binding.imageRatingReasonViolence.setImageResource(it)
                        binding.imageRatingReasonViolence.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonViolence.show()
                            setReasonText(binding.textRatingReasonViolence, ratingLevels.violence)
                        }
                    }
                }

                if (ratingLevels.sexAndNudity != null && ratingLevels.sexAndNudity != "none") {
                    reasonIcons["sex_and_nudity"]?.let {
                        binding.imageRatingReasonNudity.setImageResource(it)
                        binding.imageRatingReasonNudity.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonNudity.show()
                            setReasonText(binding.textRatingReasonNudity, ratingLevels.sexAndNudity)
                        }
                    }
                }

                if (ratingLevels.imitableBehavior != null && ratingLevels.imitableBehavior != "none") {
                    reasonIcons["imitable_behavior"]?.let {
                        binding.imageRatingReasonImitation.setImageResource(it)
                        binding.imageRatingReasonImitation.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonImitation.show()
                            setReasonText(binding.textRatingReasonImitation, ratingLevels.imitableBehavior)
                        }
                    }
                }
            }
        }

        // Cancelling first keeps a single pending timer when show is called again before the last
        // one ends. The timer runs 4000 ms with empty 1000 ms ticks, so only onFinish has an
        // effect.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // The finished timer no longer needs cancelling, so the field is cleared before
            // anything else. The caller's callback runs before the fade begins.
            override fun onFinish() {
                countDownTimer = null
                onFinished?.invoke(titleMetadata)
                fadeOutAndHide()
            }
        }
        countDownTimer?.start()
    }

    // Shows the overlay for a regular title. It neither requests focus nor loads a background
    // image, and it starts the timer only while attached. If the view is detached, the overlay
    // stays shown with no auto-hide, and this call never invokes onFinished.
    fun showRatingLevelWithInfo(titleMetadata: TitleMetadata, onFinished: ((TitleMetadata) -> Unit)?) {
        resetReasonViews()
        this.show()
        binding.textCountDownTimer.hide()

        val mainTitle = titleMetadata.mainTitle
        val ratingInfo = mainTitle?.cast
        // Without a category the pre-2020 rating system is assumed
        val category = if (ratingInfo?.category?.isNotEmpty() == true) { ratingInfo.category } else { "kmrb-pre-2020" }
        val age = ratingInfo?.age
        val ratings = AgeRatingResources.ratingsByRegion[category]
        val pair = if (age != null && ratings != null) { ratings[age] } else { null }
        val iconId = pair?.first
        val text = if (pair != null) { context.getString(pair.second) } else { null }

        if (ContentRatingCategories.isLegacyKmrbCategory(category)) {
            bindRatingInfo(ratingInfo)
        } else if (category == "broadcasted") {
            bindBroadcastedInfo(ratingInfo)
        }

        if (iconId != null) {
            binding.imageRatingLevel.setImageResource(iconId)
            binding.imageRatingLevel.show()
        } else {
            binding.imageRatingLevel.hide()
        }
        binding.textRatingDesc.text = text ?: ""

        // Levels from mainTitle.rounds take precedence. The cast rating's levels are used only
        // when rounds or its ratingLevels is null.
        val ratingLevels = mainTitle?.rounds?.ratingLevels ?: ratingInfo?.levels
        if (ratingLevels != null) {
            val reasonIcons = AgeRatingResources.reasonIconsByRegion[category]
            if (reasonIcons != null) {
                // Reason texts are only shown for the pre-2020 rating system
                if (ratingLevels.drugs != null && ratingLevels.drugs != "none") {
                    reasonIcons["drugs"]?.let {
                        binding.imageRatingReasonDrugs.setImageResource(it)
                        binding.imageRatingReasonDrugs.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonDrugs.show()
                            setReasonText(binding.textRatingReasonDrugs, ratingLevels.drugs)
                        }
                    }
                }
                if (ratingLevels.theme != null && ratingLevels.theme != "none") {
                    reasonIcons["theme"]?.let {
                        binding.imageRatingReasonTheme.setImageResource(it)
                        binding.imageRatingReasonTheme.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonTheme.show()
                            setReasonText(binding.textRatingReasonTheme, ratingLevels.theme)
                        }
                    }
                }
                if (ratingLevels.horror != null && ratingLevels.horror != "none") {
                    reasonIcons["horror"]?.let {
                        binding.imageRatingReasonFear.setImageResource(it)
                        binding.imageRatingReasonFear.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonFear.show()
                            setReasonText(binding.textRatingReasonFear, ratingLevels.horror)
                        }
                    }
                }
                if (ratingLevels.language != null && ratingLevels.language != "none") {
                    reasonIcons["language"]?.let {
                        binding.imageRatingReasonLanguage.setImageResource(it)
                        binding.imageRatingReasonLanguage.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonLanguage.show()
                            setReasonText(binding.textRatingReasonLanguage, ratingLevels.language)
                        }
                    }
                }
                if (ratingLevels.violence != null && ratingLevels.violence != "none") {
                    reasonIcons["violence"]?.let {
                        binding.imageRatingReasonViolence.setImageResource(it)
                        binding.imageRatingReasonViolence.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonViolence.show()
                            setReasonText(binding.textRatingReasonViolence, ratingLevels.violence)
                        }
                    }
                }
                if (ratingLevels.sexAndNudity != null && ratingLevels.sexAndNudity != "none") {
                    reasonIcons["sex_and_nudity"]?.let {
                        binding.imageRatingReasonNudity.setImageResource(it)
                        binding.imageRatingReasonNudity.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonNudity.show()
                            setReasonText(binding.textRatingReasonNudity, ratingLevels.sexAndNudity)
                        }
                    }
                }
                if (ratingLevels.imitableBehavior != null && ratingLevels.imitableBehavior != "none") {
                    reasonIcons["imitable_behavior"]?.let {
                        binding.imageRatingReasonImitation.setImageResource(it)
                        binding.imageRatingReasonImitation.show()
                        if (category == "kmrb-pre-2020") {
                            binding.textRatingReasonImitation.show()
                            setReasonText(binding.textRatingReasonImitation, ratingLevels.imitableBehavior)
                        }
                    }
                }
            }
        }

        countDownTimer?.cancel()
        // The cancel above runs either way, so an earlier timer stops even when no new timer is
        // created for a detached view.
        if (isAttachedToWindow) {
            countDownTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // Here the fade starts before onFinished runs, the reverse of the order in
                // showRatingLevel.
                override fun onFinish() {
                    countDownTimer = null
                    fadeOutAndHide()
                    onFinished?.invoke(titleMetadata)
                }
            }
            countDownTimer?.start()
        }
    }
}
