/*
 * Shows a live title's background art, station name and airing date as an overlay for two seconds,
 * then hides itself and calls the caller's completion callback. showMetadata fills the views and
 * restarts a single CountDownTimer. Detaching from the window cancels that timer, so no completion
 * fires afterwards. The countdown and channel logo views are always kept hidden here.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.metadata.LiveTitleMetadata
import app.util.formatWithDatePattern
import app.util.loadImageWithTransition
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutNewsAiringInfoBinding
import video.support.getDisplayWidthPixels
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class NewsAiringInfoView : ConstraintLayout {

    private val binding: LayoutNewsAiringInfoBinding =
            LayoutNewsAiringInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var countDownTimer: CountDownTimer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {

        hideOptionalViews()
    }

    /**
     * Parses the raw date with a pattern chosen by locale, then passes it with a relative distance
     * text to DateTextFormatter. A parse failure is logged and yields an empty string, which is
     * also what a blank airing date produces.
     */
    private fun formatAiringDate(inputDate: String): String {
        var formattedDate = ""
        try {
            val lang = Locale.getDefault().language
            // Korean locales expect year-month-day; every other language expects day-month-year.
            val pattern = if (lang == Locale.KOREAN.language) "yyyy-MM-dd" else "dd-MM-yyyy"

            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            val date = sdf.parse(inputDate)

            // A null result from formatWithDatePattern becomes an empty distance.
            val distance = if (date != null) {
                date.formatWithDatePattern(context) ?: ""
            } else ""

            val expectedPattern = DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD

            formattedDate = DateTextFormatter.format2(context, expectedPattern, date, distance)
        } catch (e: ParseException) {
            ErrorLogger.log(e)
        }

        return formattedDate
    }

    private fun hideOptionalViews() {
        binding.countDownTimer.visibility = View.GONE
        binding.channelLogo.visibility = View.GONE
    }

    fun showMetadata(metadata: LiveTitleMetadata, onFinished: (() -> Unit)?) {
        hideOptionalViews()
        visibility = View.VISIBLE

        // Story art is preferred over the background; if neither is present, the image loaded
        // earlier stays in place.
        val image = metadata.liveContent.player?.storyArt
                ?: metadata.liveContent.player?.background
        image?.url?.let {
            binding.imageBackground.loadImageWithTransition(context, it, context.getDisplayWidthPixels())
        }

        binding.broadcastStationName.text = metadata.liveContent.title.orEmpty()
        // The airing date has to match the locale pattern above.
        binding.broadcastDate.text = formatAiringDate(metadata.liveContent.airingDate.orEmpty())

        // Cancelling first keeps only the newest timer alive, so a repeated call never hides the
        // view early or fires an older callback.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(2000, 1000) {
            // Ticks are ignored; only the two-second finish matters.
            override fun onTick(millis: Long) = Unit

            override fun onFinish() {
                visibility = View.GONE
                onFinished?.invoke()
            }
        }
        countDownTimer?.start()
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }
}
