/*
 * Shows an average rating and a rating count in one of three layouts. The mode comes from
 * preferredMode if given, otherwise from the view's XML attribute, otherwise FULL. Only the
 * binding for that mode is inflated, and the other two stay null. Every setter switches on
 * displayMode and dereferences the matching binding with !!, so it relies on displayMode matching
 * the binding that init inflated. In MINI mode, taps on the count text are throttled and passed to
 * the listener, which is dropped on detach.
 */
package com.telvilia.mobile.video.features.review.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.RatingSummaryFullBinding
import com.telvilia.mobile.video.databinding.RatingSummaryMiniBinding
import com.telvilia.mobile.video.databinding.RevampRatingSummaryFullBinding
import com.jakewharton.rxbinding.view.RxView
import format.TextFormatter
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class RatingSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    preferredMode: DisplayMode? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var listener: RatingSummaryListener? = null

    enum class DisplayMode {
        REVAMP_FULL,
        FULL,
        MINI
    }

    /**
     * This is the mode used when neither the XML attribute nor preferredMode chooses one.
     */
    private var displayMode = DisplayMode.FULL

    private var miniBinding: RatingSummaryMiniBinding? = null

    private var fullBinding: RatingSummaryFullBinding? = null

    private var revampFullBinding: RevampRatingSummaryFullBinding? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingSummaryView)
            // Reads styleable index 0 as an ordinal into DisplayMode. A missing attribute falls
            // back to FULL's ordinal.
            displayMode = DisplayMode.values()[
                typedArray.getInt(
                    0,
                    displayMode.ordinal
                )
            ]
            typedArray.recycle()
        }

        // preferredMode overrides the XML value. displayMode is brought in line below, so later
        // setters use the same binding that is inflated here.
        val mode = preferredMode ?: displayMode
        when (mode) {
            DisplayMode.REVAMP_FULL ->
                revampFullBinding = RevampRatingSummaryFullBinding.inflate(LayoutInflater.from(context), this)
            DisplayMode.FULL ->
                fullBinding = RatingSummaryFullBinding.inflate(LayoutInflater.from(context), this)
            DisplayMode.MINI ->
                miniBinding = RatingSummaryMiniBinding.inflate(LayoutInflater.from(context), this)
        }

        preferredMode?.let {
            displayMode = it
        }

        if (displayMode == DisplayMode.MINI) {
            // Only MINI inflates miniBinding, so this !! holds. throttleFirst passes the first tap
            // and ignores further taps for 500 ms.
            RxView.clicks(miniBinding!!.ratingCountText)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.onRatingSummaryClick()
                }
        }

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDetachedFromWindow() {
        // With the listener cleared, later clicks on the count text reach nothing.
        listener = null
        super.onDetachedFromWindow()
    }

    fun setRating(rating: Float) {
        when (displayMode) {
            DisplayMode.REVAMP_FULL -> {
                with(revampFullBinding!!) {
                    this.ratingText.text = rating.toString()
                    // Snaps the bar to the nearest half star: 3.7 becomes 7.4, rounds to 7 and
                    // shows 3.5. The text above keeps the exact 3.7.
                    ratingBar.rating = (rating * 2).roundToInt() / 2.0F
                }
            }
            DisplayMode.FULL -> {
                with(fullBinding!!) {
                    this.ratingText.text = rating.toString()
                    ratingBar.rating = (rating * 2).roundToInt() / 2.0F
                }
            }
            DisplayMode.MINI -> with(miniBinding!!) {
                ratingText.text = rating.toString()
            }
        }
    }

    fun setRatingCount(count: Long) {
        // Groups digits in thousands, for example 12345 becomes "12,345" where the grouping
        // separator is a comma.
        val decimalFormatted = DecimalFormat("#,###").format(count).toString()
        when (displayMode) {
            DisplayMode.REVAMP_FULL -> {
                // The plural form is picked from the count as an Int, while the number shown is
                // the grouped string.
                revampFullBinding!!.ratingCountText.text = resources.getQuantityString(
                    R.plurals.rating_content,
                    count.toInt(),
                    decimalFormatted
                )
            }
            DisplayMode.FULL -> {
                fullBinding!!.ratingCountText.text = resources.getQuantityString(
                    R.plurals.rating_content,
                    count.toInt(),
                    decimalFormatted
                )
            }
            DisplayMode.MINI -> {
                // MINI shows the count in brackets instead of a plural phrase.
                val text = "(${TextFormatter.formatCount(decimalFormatted)})"
                miniBinding!!.ratingCountText.text = TextFormatter.toDisplayText(text)
            }
        }
    }

    // only MINI mode support
    fun setTextAppearance(textAppearance: Int) {
        // In FULL and REVAMP_FULL this does nothing.
        if (displayMode == DisplayMode.MINI) {
            miniBinding?.let {
                it.ratingText.setTextAppearance(textAppearance)
                it.ratingCountText.setTextAppearance(textAppearance)
            }
        }
    }

    /**
     * REVAMP_FULL returns its own binding. The other modes return whichever of full or mini was
     * inflated, since init inflates exactly one.
     */
    fun getBinding(): ViewBinding =
        if (displayMode == DisplayMode.REVAMP_FULL) revampFullBinding!!
        else (fullBinding ?: miniBinding)!!

    fun setListener(listener: RatingSummaryListener) {
        this.listener = listener
    }

    interface RatingSummaryListener {
        fun onRatingSummaryClick()
    }
}
