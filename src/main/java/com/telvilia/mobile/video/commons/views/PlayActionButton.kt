/*
 * Renders a card-shaped action button from an inflated layout that holds a label and an icon,
 * reading action type, size, text and icon from XML attributes when they are given. The init block
 * applies the text and icon at once but only stores the type and size. onAttachedToWindow then
 * turns the stored type into a background color, and the stored size into a container height and a
 * text appearance. setActionType and setActionSize apply a value immediately without updating
 * actionTypeValue or actionSizeValue, so the next attach reapplies whatever those fields hold.
 * Corner radius and elevation come from dimension resources.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.telvilia.mobile.video.commons.databinding.ViewPlayActionButtonBinding
import com.telvilia.mobile.play.R
import app.util.setVisible
import app.util.show

class PlayActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    enum class ActionType {
        PRIMARY,
        PRIMARY_INVERSE,
        SECONDARY,
        TERTIARY,
        PRIMARY_ORANGE,
        PRIMARY_DANGER;

        companion object {
            /**
             * Returns null when no entry has that ordinal, e.g. 7, so each caller picks its own
             * fallback.
             */
            fun fromOrdinal(ordinal: Int): ActionType? =
                    values().firstOrNull { it.ordinal == ordinal }
        }
    }

    enum class ActionSize {
        EXTRA_SMALL,
        SMALL,
        MEDIUM,
        LARGE;

        companion object {
            fun fromOrdinal(ordinal: Int): ActionSize? =
                    values().firstOrNull { it.ordinal == ordinal }
        }
    }

    /**
     * Initialized before the init block runs, so the text and icon setters used there can already
     * reach the label and icon views. The layout is inflated with this card as its parent.
     */
    val binding: ViewPlayActionButtonBinding = ViewPlayActionButtonBinding
            .inflate(LayoutInflater.from(context), this)

    var text: String?
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    var actionTypeValue: ActionType = ActionType.PRIMARY

    var actionSizeValue: ActionSize = ActionSize.MEDIUM

    init {
        attrs?.let {
            val typedArray: TypedArray =
                    context.obtainStyledAttributes(it, R.styleable.PlayActionButton)
            // An attribute value outside the enum, such as 9, makes fromOrdinal return null and
            // falls back to PRIMARY; size falls back to MEDIUM the same way.
            actionTypeValue = ActionType.fromOrdinal(
                    typedArray.getInt(R.styleable.PlayActionButton_actionType,
                    ActionType.PRIMARY.ordinal)) ?: ActionType.PRIMARY
            actionSizeValue = ActionSize.fromOrdinal(
                    typedArray.getInt(R.styleable.PlayActionButton_actionSize,
                    ActionSize.MEDIUM.ordinal)) ?: ActionSize.MEDIUM
            text = typedArray.getString(R.styleable.PlayActionButton_text)
            val iconRes: Int =
                    typedArray.getResourceId(R.styleable.PlayActionButton_icon, 0)
            val showIcon: Boolean =
                    typedArray.getBoolean(R.styleable.PlayActionButton_iconVisible, false)
            val showLabel: Boolean =
                    typedArray.getBoolean(R.styleable.PlayActionButton_textVisible, true)
            // A resource id of 0 means no icon attribute was given. setIconResource also shows the
            // icon, but setIconVisible runs afterwards and wins, so an icon set without
            // iconVisible=true ends up hidden.
            if (iconRes != 0) {
                setIconResource(iconRes)
            }
            setIconVisible(showIcon)
            setTextVisible(showLabel)
            typedArray.recycle()
        }
        // COMPLEX_UNIT_PX returns the value unchanged, so the radius equals the dimension resource
        // as getDimension already converted it to pixels.
        radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.play_action_button_radius),
                context.resources.displayMetrics
        )
        binding.container.gravity = Gravity.CENTER
        cardElevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.play_action_button_elevation),
                context.resources.displayMetrics
        )
        // Without an outline provider the platform draws no outline-based elevation shadow for the
        // card.
        outlineProvider = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setActionType(actionTypeValue)
        setActionSize(actionSizeValue)
    }

    fun setActionType(value: ActionType) {
        @ColorRes
        val color: Int = when (value) {
            ActionType.PRIMARY -> R.color.play_action_primary
            ActionType.PRIMARY_INVERSE -> R.color.play_action_primary_inverse
            ActionType.SECONDARY -> R.color.play_action_secondary
            ActionType.TERTIARY -> R.color.play_action_tertiary
            ActionType.PRIMARY_ORANGE -> R.color.play_action_primary_orange
            ActionType.PRIMARY_DANGER -> R.color.play_action_primary_danger
            else -> R.color.play_action_primary
        }
        this.setCardBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setActionSize(value: ActionSize) {
        @DimenRes
        val containerHeightDimenId: Int = when (value) {
            ActionSize.EXTRA_SMALL -> R.dimen.play_action_button_height_extra_small
            ActionSize.SMALL -> R.dimen.play_action_button_height_small
            ActionSize.MEDIUM -> R.dimen.play_action_button_height_medium
            ActionSize.LARGE -> R.dimen.play_action_button_height_large
            else -> R.dimen.play_action_button_height_medium
        }
        // Mutating the existing layout params in place does not by itself start a new layout pass;
        // the requestLayout call below is what makes the new height take effect.
        binding.container.layoutParams.height = resources
                .getDimensionPixelSize(containerHeightDimenId)
        @StyleRes
        val textAppearance: Int = when (value) {
            // EXTRA_SMALL and SMALL share one text appearance and differ only in container height.
            ActionSize.EXTRA_SMALL, ActionSize.SMALL -> R.style.TextAppearance_App_PlayAction_Small
            ActionSize.MEDIUM -> R.style.TextAppearance_App_PlayAction_Medium
            ActionSize.LARGE -> R.style.TextAppearance_App_PlayAction_Large
            else -> R.style.TextAppearance_App_PlayAction_Medium
        }
        TextViewCompat.setTextAppearance(binding.label, textAppearance)
        requestLayout()
    }

    fun setIconResource(@DrawableRes drawableRes: Int) {
        binding.firstIcon.setImageResource(drawableRes)
        binding.firstIcon.show()
    }

    /**
     * Overrides the type color only until the next setActionType call, including the one made in
     * onAttachedToWindow, so a color set before the view is attached gets replaced.
     */
    fun setCustomBackgroundColor(@ColorRes backgroundColor: Int) {
        setCardBackgroundColor(ContextCompat.getColor(context, backgroundColor))
    }

    fun setIconVisible(visible: Boolean) {
        binding.firstIcon.setVisible(visible)
    }

    fun setTextVisible(visible: Boolean) {
        binding.label.setVisible(visible)
    }

    fun setOnActionClickListener(onClickListener: View.OnClickListener) {
        binding.root.setOnClickListener(onClickListener)
    }
}
