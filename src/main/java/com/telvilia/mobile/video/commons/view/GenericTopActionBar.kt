/*
 * A top action bar that inflates a layout with a left button, left text, title, right text, right
 * button and divider. It is set up first from styled XML attributes and then through its setters.
 * The init block applies the icons, title appearance, title start margin and divider visibility.
 * Unless the view is in edit mode or an attribute turns it off, it also gives the left button a
 * handler that finishes the activity found from the view's context. Every click setter goes
 * through AnimationHelper.setThrottledClick, so calling setLeftButtonAction later installs a new
 * handler on the same button.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGenericTopActionbarBinding
import rx.functions.Action1
import app.util.show

class GenericTopActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this bar; the
     * property initializer runs before init, which relies on binding.
     */
    private val binding = LayoutGenericTopActionbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attributes are read by index into the styleable array, so these indices must follow the
        // order of the GenericTopActionBar styleable attributes.
        context.obtainStyledAttributes(attrs, R.styleable.GenericTopActionBar, defStyleAttr, 0).let { ta ->
            val leftIcon = ta.getDrawable(1)
            val rightIcon = ta.getDrawable(3)
            val textAppearance = ta.getResourceId(6, R.style.ActionBarTitle)
            val showDivider = ta.getBoolean(2, false)
            // -1 means the attribute was not set; in that case the layout's own start margin is
            // left as it is.
            val titleMarginStart = ta.getDimensionPixelSize(5, -1);
            val autoCloseDisabled = ta.getBoolean(0, false)
            // Recycled only after every value has been read, because a recycled TypedArray must
            // not be read again.
            ta.recycle()

            if (leftIcon != null) {
                binding.btnLeft.setImageDrawable(leftIcon);
            }

            if (rightIcon != null) {
                binding.btnRight.setImageDrawable(rightIcon)
                // The right button is shown only when an icon is supplied; otherwise it keeps the
                // visibility from the layout.
                binding.btnRight.show()
            }

            if (textAppearance != 0) {
                binding.textToolbarTitle.setTextAppearance(textAppearance)
            }

            binding.textToolbarTitle.layoutParams.let {
                // The margin is changed on the existing params object, and only when those params
                // support margins.
                if (it is ViewGroup.MarginLayoutParams && titleMarginStart != -1) {
                    it.marginStart = titleMarginStart
                }
            }

            binding.viewDivider.visibility = if (showDivider) VISIBLE else GONE

            // By default the left button closes the hosting activity
            if (!isInEditMode && !autoCloseDisabled) {
                // In edit mode no activity lookup is attempted; when autoCloseDisabled is true the
                // left button gets no handler here.
                setLeftButtonAction {
                    finishActivity(this, it)
                }
            }
        }
    }

    fun setDividerVisible(visible: Boolean) {
        binding.viewDivider.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Sets the text color for all text elements in the action bar
     * @param color The color to set for all text elements
     */
    fun setActionBarTextColor(color: Int) {
        binding.textToolbarTitle.setTextColor(color)
        binding.textLeft.setTextColor(color)
        binding.textRight.setTextColor(color)
    }

    fun setLeftButtonAction(action: Action1<Void>?) {
        // A null action is never passed through; the shared noOpAction is installed in its place,
        // as in the other click setters.
        if (action != null) {
            AnimationHelper.setThrottledClick(binding.btnLeft, action)
        } else {
            AnimationHelper.setThrottledClick(binding.btnLeft, noOpAction)
        }
    }

    fun setLeftTextAction(action: Action1<Void>?) {
        if (action != null) {
            AnimationHelper.setThrottledClick(binding.textLeft, action)
        } else {
            AnimationHelper.setThrottledClick(binding.textLeft, noOpAction)
        }
    }

    fun setMiddleAction(action: Action1<Void>?) {
        if (action != null) {
            AnimationHelper.setThrottledClick(binding.textToolbarTitle, action)
        } else {
            AnimationHelper.setThrottledClick(binding.textToolbarTitle, noOpAction)
        }
    }

    fun setRightButtonAction(action: Action1<Void>?) {
        if (action != null) {
            AnimationHelper.setThrottledClick(binding.btnRight, action)
        } else {
            AnimationHelper.setThrottledClick(binding.btnRight, noOpAction)
        }
    }

    fun setRightText(sequence: CharSequence?) {
        binding.textRight.text = sequence
    }

    fun setRightTextAction(action: Action1<Void>?) {
        if (action != null) {
            AnimationHelper.setThrottledClick(binding.textRight, action)
        } else {
            AnimationHelper.setThrottledClick(binding.textRight, noOpAction)
        }
    }

    fun setTitle(sequence: CharSequence?) {
        binding.textToolbarTitle.text = sequence
    }

    fun setTitle(@StringRes resId: Int) {
        binding.textToolbarTitle.setText(resId)
    }

    fun setTitleGravity(gravity: Int) {
        binding.textToolbarTitle.gravity = gravity
    }

    fun setRightText(@StringRes resId: Int) {
        binding.textRight.setText(resId)
    }

    fun setLeftButtonVisible(visible: Boolean) {
        binding.btnLeft.visibility = if (visible) VISIBLE else GONE
    }

    fun setLeftButtonIcon(@DrawableRes resId: Int) {
        binding.btnLeft.setImageResource(resId)
    }

    fun setRightButtonIcon(@DrawableRes resId: Int) {
        binding.btnRight.setImageResource(resId)
    }

    fun setLeftButtonIconColor(color: Int) {
        // SRC_IN replaces the colors of the icon's pixels with the given color while keeping the
        // icon's alpha shape.
        binding.btnLeft.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setLeftText(sequence: CharSequence?) {
        binding.textLeft.text = sequence
    }

    companion object {
        /**
         * A single stateless instance shared by all the click setters when they are given a null
         * action.
         */
        private val noOpAction = Action1<Void> {}

        private fun finishActivity(view: View, aVoid: Void?) {
            // If no activity can be found from the context, the safe call makes this do nothing.
            ActivityLauncher.findActivity(view.context)?.finish()
        }
    }
}
