/*
 * Shows the header of a live event in one of two forms, chosen by the match type. An individual
 * match shows only a main image. Any other type hides that image and fills in the start date, the
 * start time and the first two participants as home and away. Each bind call writes only the
 * fields it has data for, so values from an earlier bind stay on screen when the new data lacks
 * them.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.databinding.LayoutLiveHeroMatchInfoBinding
import app.model.EventDetailHeader
import app.model.ParticipantType
import app.util.formatWithDisplayPatternOrEmpty
import app.util.gone
import app.util.loadImageWithTag
import app.util.show
import app.util.toTimeLocalized

//region LiveHeroMatchInfoView
class LiveHeroMatchInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: LayoutLiveHeroMatchInfoBinding? = null

    init {
        // Inflated once and attached to this view, so the binding's views are children of this
        // layout.
        this.binding = LayoutLiveHeroMatchInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindMatchInfo(data: EventDetailHeader, mainImageUrl: String?) {
        if (data.matchType == ParticipantType.INDIVIDUAL.value) {
            // With a null URL the image keeps its earlier content and visibility.
            if (mainImageUrl != null) {
                binding?.storyArt?.loadImageWithTag(context, mainImageUrl, 0)
                binding?.storyArt?.show()
            }
        } else {
            binding?.storyArt?.gone()

            // A null startAt leaves the date and time text unchanged.
            data.startAt?.let { startsAt ->
                binding?.eventDate?.text = DateTextFormatter.format2(context, DateFormatType2.STANDARD_DATE_MM_DD_DAY, startsAt, startsAt.formatWithDisplayPatternOrEmpty(context))
                binding?.eventTime?.text = DateTextFormatter.format2(context, DateFormatType2.COMPACT_TIME_HH_MM, startsAt, startsAt.toTimeLocalized())
            }

            // The first participant fills the home slot and the second fills the away slot; any
            // further entries are ignored, and a list of one leaves the away slot unchanged.
            data.participants?.let {
                if (it.isNotEmpty()) {
                    val participant = it[0]
                    // A null or blank logo keeps the icon already shown, while the name is still
                    // replaced.
                    if (!participant.logoUrl.isNullOrBlank()) {
                        binding?.homeTeamIcon?.loadImageWithTag(context, participant.logoUrl, 0, R.drawable.ic_home_default)
                    }
                    binding?.homeTeamName?.text = participant.name
                }
                if (it.size > 1) {
                    val participant = it[1]
                    if (!participant.logoUrl.isNullOrBlank()) {
                        binding?.awayTeamIcon?.loadImageWithTag(context, participant.logoUrl, 0, R.drawable.ic_away_default)
                    }
                    binding?.awayTeamName?.text = participant.name
                }
            }
        }
    }
}
//endregion
