/*
 * Renders one best-review card, either as a review with its text and meta line or as a see-more
 * tile. setData fills the binding, sends throttled root clicks to onBestReviewClicked, and then
 * sizes the card. Sizing edits layout params and reads the screen size, so each sizing step runs
 * at once if the view is attached, or else waits in a one-shot attach listener. Width depends on
 * the card kind and the device. Height comes from selectedPosition through applyMaxHeight, and
 * each configuration change sets it back to wrap content.
 */
package com.telvilia.mobile.video.features.streamline.cdp.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutStreamlineBestReviewItemBinding
import video.support.getScreenWidth
import highlight.list.StreamlineBestReviewEntity
import java.util.concurrent.TimeUnit
import app.util.getDimenPixelSize
import video.support.isTablet
import app.util.show

/**
 * A ConstraintLayout that inflates its own item layout and sizes itself to fit a LinearLayout or
 * ConstraintLayout parent.
 */
class StreamlineBestReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attaching to this view makes the inflated layout its child, so binding.root is the view the
     * click subscription in setData listens to.
     */
    private val binding = LayoutStreamlineBestReviewItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * setData reads this at click time rather than when it subscribes, so it can be set before or
     * after setData.
     */
    var onBestReviewClicked: (() -> Unit)? = null

    /**
     * A null value leaves the height unchanged. Any parent's layout params work. Before attach,
     * the change waits for the first attach.
     */
    private fun applyMaxHeight(maxHeight: Int?) {
        maxHeight?.let {
            if (ViewCompat.isAttachedToWindow(this)) {
                val layoutParams = this.layoutParams
                layoutParams.height = maxHeight
                setLayoutParams(layoutParams)
            } else {
                addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removing the listener first makes it fire once, so later re-attachments
                        // do not apply the height again.
                        removeOnAttachStateChangeListener(this)
                        val layoutParams = this@StreamlineBestReviewItemView.layoutParams
                        layoutParams.height = maxHeight
                        setLayoutParams(layoutParams)
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }
                })
            }
        }
    }

    companion object {}

    init {
        // Params start as wrap content in both directions; setData and applyMaxHeight then change
        // one dimension in place.
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Any height set by applyMaxHeight is undone here, so after a rotation or similar change the
     * card measures to its content until a new position value arrives.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ViewCompat.isAttachedToWindow(this)) {
            // Only these two parent types are handled; under any other parent the height stays as
            // it was.
            when (parent) {
                is LinearLayout -> {
                    val layoutParams = layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }
                is ConstraintLayout -> {
                    val layoutParams = layoutParams as LayoutParams
                    layoutParams.height = WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }
            }
        } else {
            // While detached, the reset waits for the next attach and then runs once.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    when (parent) {
                        is LinearLayout -> {
                            val layoutParams = layoutParams as LinearLayout.LayoutParams
                            layoutParams.height = WRAP_CONTENT
                            setLayoutParams(layoutParams)
                        }
                        is ConstraintLayout -> {
                            val layoutParams = layoutParams as LayoutParams
                            layoutParams.height = WRAP_CONTENT
                            setLayoutParams(layoutParams)
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }
    }

    @SuppressLint("CheckResult")
    internal fun setData(bestReviewEntity: StreamlineBestReviewEntity) {
        with(bestReviewEntity) {
            val isSeeMore = isSeeMoreView
            // See-more tiles hide the whole review group and show only the see-more text.
            binding.bestReviewGroup.visibility = if (isSeeMore) GONE else VISIBLE
            val bestReview = bestReviewEntity.bestReview

            if (isSeeMore) {
                binding.seeMoreTextView.show()
            } else {
                // If bestReview is null, both text views are set to null and show no text.
                binding.reviewTextView.text = bestReview?.review
                binding.metaTextView.text = bestReview?.meta
            }

            with(binding.root) {
                // throttleFirst passes the first click and drops any further clicks within the
                // next 2000 ms. For example, taps at 0 ms, 800 ms and 2100 ms call
                // onBestReviewClicked twice, for the first and the third tap.
                ViewClickObservable.clicks(this).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                    onBestReviewClicked?.invoke()
                }
            }

            // Width and height need the parent and the screen size, so this work happens only once
            // the view is attached.
            if (ViewCompat.isAttachedToWindow(this@StreamlineBestReviewItemView)) {
                // A single review keeps its existing width. Other cards get a fixed width: the
                // see-more button dimen, the tablet card dimen, or the phone formula.
                if (!isSingleReview) {
                    // Phone cards take 88% of the screen width minus the side spacing
                    val parentWidth = when {
                        // For example, a 1080 px screen with a 48 px spacing_xl gives (1080 - 48)
                        // * 0.88 = 908.16, which toInt truncates to 908 px.
                        isSeeMore -> this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.streamline_best_reviews_see_more_button_width)
                        context.isTablet() -> this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.streamline_best_reviews_tablet_card_width)
                        else -> (context.getScreenWidth().minus(this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.spacing_xl)) * 0.88f).toInt()
                    }
                    // Under any other parent type, the computed width is not applied.
                    when (parent) {
                        is LinearLayout -> {
                            with(layoutParams as LinearLayout.LayoutParams) {
                                width = parentWidth
                                setLayoutParams(this)
                            }
                        }
                        is ConstraintLayout -> {
                            with(layoutParams as LayoutParams) {
                                width = parentWidth
                                setLayoutParams(this)
                            }
                        }
                    }
                }
                // The height is applied now from selectedPosition, and again each time the
                // listener reports a new position, until a configuration change resets it.
                applyMaxHeight(selectedPosition)
                onPositionChangedListener = { selectedPos ->
                    applyMaxHeight(selectedPos)
                }
            } else {
                // This repeats the attached branch's width, height and listener steps on the first
                // attach, then removes itself.
                addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        if (!isSingleReview) {
                            val parentWidth = when {
                                isSeeMore -> this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.streamline_best_reviews_see_more_button_width)
                                context.isTablet() -> this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.streamline_best_reviews_tablet_card_width)
                                else -> (context.getScreenWidth().minus(this@StreamlineBestReviewItemView.getDimenPixelSize(R.dimen.spacing_xl)) * 0.88f).toInt()
                            }
                            when (parent) {
                                is LinearLayout -> {
                                    with(layoutParams as LinearLayout.LayoutParams) {
                                        width = parentWidth
                                        setLayoutParams(this)
                                    }
                                }
                                is ConstraintLayout -> {
                                    with(layoutParams as LayoutParams) {
                                        width = parentWidth
                                        setLayoutParams(this)
                                    }
                                }
                            }
                        }

                        // This runs after the width step, as in the attached branch, so both paths
                        // leave the card in the same state.
                        applyMaxHeight(selectedPosition)
                        onPositionChangedListener = { selectedPos ->
                            applyMaxHeight(selectedPos)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }
                })
            }
        }
    }
}
