/*
 * Binds one additional-info item to its row: a description line plus an info block of optional
 * fields (age rating, running time, audio, subtitle languages, producers, writers, composers).
 * Each field's container is shown only when its data is present, and the whole info block is
 * hidden when none of those fields is present.
 */
package app.detail.info

import android.view.View
import androidx.core.view.isVisible
import app.contentdetail.info.ContentDetailInfoItem
import app.model.ContentRatingFilter
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoAdditionalInfoBinding

class AdditionalInfoViewHolder(
    private val binding: ViewholderContentDetailInfoAdditionalInfoBinding,
) : ContentDetailViewHolder<ContentDetailInfoItem.AdditionalInfoItem>(binding) {

    override fun bind(model: ContentDetailInfoItem.AdditionalInfoItem) {
        super.bind(model)

        // An empty description hides the text view; the text is still assigned on every bind, so
        // the view always holds the current item's value.
        binding.descriptionTextView.visibility = if (model.description.isNotEmpty())
            View.VISIBLE
        else
            View.GONE

        binding.descriptionTextView.text = model.description

        // Only age ratings known to the rating filter are shown.
        val isKnownRating = model.ageRating?.isNotEmpty() == true && ContentRatingFilter.isKnownRating(model.ageRating)

        // True when at least one field below would be shown; a null or empty running time counts
        // as absent, and so does a non-empty rating that the filter does not know.
        val infosVisibility = isKnownRating || model.runningTime.isNullOrEmpty().not() ||
                                    model.audios.isNotEmpty() || model.languages.isNotEmpty() ||
                                    model.producers.isNotEmpty() || model.writers.isNotEmpty() ||
                                    model.composers.isNotEmpty()

        binding.infosContainer.visibility = if (infosVisibility)
            View.VISIBLE
        else
            View.GONE

        binding.ageRatingContainer.isVisible = isKnownRating
        // Only that exact rating literal is replaced with ALL; any other value, including null, is
        // shown as given, and the badge's container is hidden anyway unless the rating is known.
        binding.ageBadgeView.text = if (model.ageRating == "전체관람가") "ALL" else model.ageRating

        binding.runningTimeContainer.isVisible = model.runningTime.isNullOrEmpty().not()
        binding.runningTimeTextView.text = model.runningTime

        binding.audioContainer.isVisible = model.audios.isNotEmpty()
        // Lists are joined with a comma and a space, so the values a and b show as "a, b"; an
        // empty list gives empty text inside a hidden container.
        binding.audiosTextView.text = model.audios.joinToString(", ")

        binding.subtitleContainer.isVisible = model.languages.isNotEmpty()
        binding.subtitlesTextView.text = model.languages.joinToString(", ")

        binding.producerContainer.isVisible = model.producers.isNotEmpty()
        binding.producersTextView.text = model.producers.joinToString(", ")

        binding.writerContainer.isVisible = model.writers.isNotEmpty()
        binding.writersTextView.text = model.writers.joinToString(", ")

        binding.composerContainer.isVisible = model.composers.isNotEmpty()
        binding.composersTextView.text = model.composers.joinToString(", ")
    }

    override fun getBinding(): ViewholderContentDetailInfoAdditionalInfoBinding {
        return binding
    }
}
