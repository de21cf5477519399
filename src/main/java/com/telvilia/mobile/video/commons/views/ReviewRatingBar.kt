/*
 * Draws starCount stars from an empty drawable and a filled drawable, cropping the filled bitmap
 * for a fractional star, and lets the user set the rating by tapping or dragging. The handle*
 * helpers track a press. Each touch maps its x position to a whole-star rating, and the rating
 * setter clamps it between minRating and starCount. The listener is told at the end of each press.
 * Inside a parent that delays pressed state, the press waits until the finger moves past the touch
 * slop and then asks the parent not to intercept.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.flags.SlowFrameFlags
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import com.telvilia.mobile.play.R

class ReviewRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var emptyDrawable: Drawable? = null
    private var filledDrawable: Drawable? = null
    /**
     * Defaults to the empty star's intrinsic size when no starWidth or starHeight attribute is
     * given.
     */
    private var starWidth: Int = 0
    private var starHeight: Int = 0
    private var starSpacing: Int = 0
    private var readOnly: Boolean = false
    /**
     * Intrinsic size of the empty star; intrinsicHeight is also used as the source height when
     * cropping the filled bitmap.
     */
    private var intrinsicWidth = 0
    private var intrinsicHeight = 0
    private var touchSlop = 0
    /**
     * x of an ACTION_DOWN whose press was put off, compared against touchSlop on later moves.
     */
    private var downX = 0f
    private var pressing: Boolean = false
    /**
     * Lower bound for rating; stays 0 for read-only bars because it is only read when readOnly is
     * false.
     */
    private var minRating = 0f
    private var starCount = 5
    private val destRect = Rect()
    private val srcRect = Rect()
    private var listener: OnRatingChangeListener? = null

    var rating: Float = 0f
        set(aRating) {
            // E.g. with minRating 1 and starCount 5, setting 0 gives 1 and setting 7 gives 5. In
            // readAttributes the XML rating is set before minRating is read, so only starCount
            // bounds it there.
            field = max(aRating, minRating).coerceAtMost(starCount.toFloat())
            invalidate()
        }

    init {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    fun setListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    private fun requestNoInterceptTouch() {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Scales the fractional part of rating by a width: the bitmap's intrinsic width for the
     * source, or starWidth for the destination. E.g. rating 3.5 with starWidth 40 gives 20.
     */
    private fun partialStarWidth(isSrc: Boolean): Int {
        val starDrawable = filledDrawable ?: return 0
        val starRawWidth =
            if (isSrc) starDrawable.intrinsicWidth.toFloat() else starWidth.toFloat()
        return (starRawWidth * (rating - rating.toInt())).toInt()
    }

    /**
     * An active press still ends through endPress, so the listener gets the current rating even on
     * cancel.
     */
    private fun cancelPress() {
        if (pressing) {
            endPress()
            this.isPressed = false
        }
        invalidate()
    }

    private fun handleTouchDown(event: MotionEvent) {
        if (shouldDelayPress()) {
            downX = event.x
        } else {
            pressAndUpdate(event)
        }
    }

    private fun handleTouchMove(event: MotionEvent) {
        if (pressing) {
            updateRatingFromTouch(event)
        } else if (abs(event.x - downX) > touchSlop) {
            pressAndUpdate(event)
        }
    }

    /**
     * A tap with no active press still goes through begin, update and end, so the listener is
     * told; isPressed is not set on that path.
     */
    private fun handleTouchUp(event: MotionEvent) {
        if (pressing) {
            updateRatingFromTouch(event)
            endPress()
            this.isPressed = false
        } else {
            beginPress()
            updateRatingFromTouch(event)
            endPress()
        }
        invalidate()
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReviewRatingBar, defStyleAttr, defStyleRes)
        emptyDrawable = typedArray.getDrawable(R.styleable.ReviewRatingBar_emptyStar)
        // The == true check also covers a null flag. When the flag is true, a fixed drawable
        // replaces the filledStar attribute.
        filledDrawable = if (SlowFrameFlags.idleSlow == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_review_star_filled)
        } else {
            typedArray.getDrawable(R.styleable.ReviewRatingBar_filledStar)
        }
        emptyDrawable?.let {
            intrinsicWidth = it.intrinsicWidth
            intrinsicHeight = it.intrinsicHeight
        }
        starWidth =
            typedArray.getDimensionPixelSize(R.styleable.ReviewRatingBar_starWidth, intrinsicWidth)
        starHeight =
            typedArray.getDimensionPixelSize(R.styleable.ReviewRatingBar_starHeight, intrinsicHeight)
        starCount = typedArray.getInt(R.styleable.ReviewRatingBar_starCount, 5)
        starSpacing =
            typedArray.getDimensionPixelSize(R.styleable.ReviewRatingBar_starSpacing, 0)
        readOnly = typedArray.getBoolean(R.styleable.ReviewRatingBar_readOnly, false)
        rating = typedArray.getFloat(R.styleable.ReviewRatingBar_rating, 0.0f)
        if (!readOnly) {
            minRating =
                typedArray.getFloat(R.styleable.ReviewRatingBar_minRating, 0.0f)
        }
        typedArray.recycle()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Returns true if any ancestor ViewGroup asks to delay its children's pressed state.
     */
    private fun shouldDelayPress(): Boolean {
        var parent = parent
        while (parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    private fun endPress() {
        pressing = false
        listener?.onRatingChanged(rating)
    }

    private fun pressAndUpdate(event: MotionEvent) {
        this.isPressed = true
        beginPress()
        updateRatingFromTouch(event)
        // Once the press has started, this keeps an ancestor from intercepting the rest of the
        // gesture.
        requestNoInterceptTouch()
    }

    /**
     * Maps x to a 0..1 scale across the width inside the padding, and clamps touches in the
     * padding to 0 or 1. E.g. width 116, no padding, 5 stars, x 30: 30/116 is about 0.26, times 5
     * is about 1.29, and ceil gives 2.
     */
    private fun updateRatingFromTouch(event: MotionEvent) {
        val touchPositionX = event.x.roundToInt()
        val width = width
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val scale: Float
        if (touchPositionX < paddingLeft) {
            scale = 0.0f
        } else if (touchPositionX > width - paddingRight) {
            scale = 1.0f
        } else {
            val xInComponent = touchPositionX - paddingLeft
            val availableWidth = width - paddingLeft - paddingRight
            scale = xInComponent.toFloat() / availableWidth
        }
        var calculatedRating = starCount * scale
        // ceil makes a touch anywhere inside a star count that whole star, so touch always gives a
        // whole-number rating.
        calculatedRating = ceil(calculatedRating.toDouble()).toInt().toFloat()
        rating = calculatedRating
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val emptyStarDrawable = emptyDrawable ?: return
        val filledStarDrawable = filledDrawable ?: return
        // Nothing is drawn unless the filled drawable is a BitmapDrawable, because the partial
        // star needs its bitmap.
        if (filledStarDrawable is BitmapDrawable) {
            emptyStarDrawable.setBounds(0, 0, starWidth, starHeight)
            filledStarDrawable.setBounds(0, 0, starWidth, starHeight)
            canvas.save()
            // Only left padding shifts the stars; they are drawn from the top edge.
            canvas.translate(paddingLeft.toFloat(), 0f)
            var i = 0
            while (i < starCount) {
                if (rating.toInt() > i) {
                    filledStarDrawable.draw(canvas)
                } else if (rating.toInt() == i) {
                    emptyStarDrawable.draw(canvas)
                    val bitmap = filledStarDrawable.bitmap
                    // Indexed assignment calls Rect.set(left, top, right, bottom).
                    srcRect[0, 0, partialStarWidth(true)] = intrinsicHeight
                    destRect[0, 0, partialStarWidth(false)] = starHeight
                    canvas.drawBitmap(bitmap, srcRect, destRect, null)
                } else {
                    emptyStarDrawable.draw(canvas)
                }
                canvas.translate((starSpacing + starWidth).toFloat(), 0f)
                i++
            }
            canvas.restore()
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (emptyDrawable != null) {
            // For example, 5 stars 20 px wide with 4 px spacing and no padding gives 100 + 16 = 116 px.
            val newWidth: Int = (starWidth * starCount) + (starSpacing * (starCount - 1)) +
                paddingLeft + paddingRight
            // Height is starHeight alone; vertical padding is not added.
            val newHeight: Int = starHeight
            setMeasuredDimension(
                resolveSizeAndState(newWidth, widthMeasureSpec, 0),
                resolveSizeAndState(newHeight, heightMeasureSpec, 0)
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture to the parent.
        if (readOnly || !isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_UP -> handleTouchUp(event)
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            MotionEvent.ACTION_CANCEL -> cancelPress()
        }
        return true
    }

    private fun beginPress() {
        pressing = true
    }

    /**
     * Receives the clamped rating each time a press ends or is cancelled.
     */
    interface OnRatingChangeListener {
        fun onRatingChanged(starCounts: Float)
    }
}
