/*
 * Supplies the content view for a bottom bar snackbar, made of an optional leading icon, a message
 * and an optional action. Each setter that can change the icon or the action also recalculates the
 * message margins, so that the spacing depends on which neighbours are visible. A click on the
 * action is throttled and then forwarded to whichever callback is stored when the click happens.
 * The Builder, reached through create, collects the options and applies them in build. The content
 * animation hooks do nothing.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.ViewPlaySnackbarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding.view.RxView
import com.telvilia.mobile.play.R
import java.util.concurrent.TimeUnit

class PlaySnackbar2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseTransientBottomBar.ContentViewCallback {

    /**
     * Inflates the layout into this view and keeps the binding to its icon, message and action.
     */
    private val binding = ViewPlaySnackbarBinding.inflate(LayoutInflater.from(context), this)

    private var actionCallback: (() -> Unit)? = null

    /**
     * Reapplied whenever setCustomBackground changes it. Until then the default drawable is used.
     */
    @DrawableRes
    private var customBackground: Int = R.drawable.bg_snackbar

    /**
     * The margins are calculated last, after the views exist and their starting visibility is
     * known.
     */
    init {
        applyDefaultIcon()
        applyCustomBackground()
        updateLayoutMargins()

        // Only the first click in each 500 ms window gets through. The callback is read when the
        // click happens, so one set after construction still receives clicks.
        RxView.clicks(binding.action)
            .throttleFirst(500, TimeUnit.MILLISECONDS) // 중복 클릭 처리 방지
            .subscribe { actionCallback?.invoke() }

        // Clips the content to the outline given by the background drawable.
        binding.root.clipToOutline = true
    }

    /**
     * Places the drawable at the end side of the action text.
     */
    fun setActionDrawableIcon(@DrawableRes iconDrawableId: Int) {
        binding.action.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, iconDrawableId), null
        )
    }

    fun setCustomIcon(@DrawableRes iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    fun setCustomBackground(@DrawableRes backgroundRes: Int) {
        customBackground = backgroundRes
        applyCustomBackground()
    }

    /**
     * Hiding the icon switches the start margin to the edge spacing.
     */
    fun hideIcon() {
        binding.icon.visibility = View.GONE
        updateLayoutMargins()
    }

    fun showIcon() {
        binding.icon.visibility = View.VISIBLE
        updateLayoutMargins()
    }

    fun setMessageText(text: String?) {
        binding.message.text = text
        updateLayoutMargins()
    }

    fun setActionText(text: String?) {
        binding.action.text = text
        // A null or empty text hides the action, which switches the end margin to the edge
        // spacing.
        binding.action.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateLayoutMargins()
    }

    fun setActionCallback(actionCallback: () -> Unit) {
        this.actionCallback = actionCallback
    }

    private fun applyCustomBackground() {
        binding.root.setBackgroundResource(customBackground)
    }

    private fun applyDefaultIcon() {
        binding.icon.setImageResource(R.drawable.ic_snackbar_default)
    }

    /**
     * The margins are chosen by visibility. With the icon visible and the action gone, the start
     * margin is text_spacing_to_neighbor and the end margin is text_spacing_to_edge. The params
     * are set again so that the new margins take effect.
     */
    private fun updateLayoutMargins() {
        val startMargin = if (binding.icon.visibility == View.VISIBLE)
            context.resources.getDimensionPixelSize(R.dimen.text_spacing_to_neighbor)
        else
            context.resources.getDimensionPixelSize(R.dimen.text_spacing_to_edge)

        val endMargin = if (binding.action.visibility == View.VISIBLE)
            context.resources.getDimensionPixelSize(R.dimen.text_spacing_to_neighbor)
        else
            context.resources.getDimensionPixelSize(R.dimen.text_spacing_to_edge)

        (binding.message.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = startMargin
            marginEnd = endMargin
        }.let(binding.message::setLayoutParams)
    }

    override fun animateContentIn(delay: Int, duration: Int) {}
    override fun animateContentOut(delay: Int, duration: Int) {}

    class Builder(private val context: Context) {
        /**
         * The empty defaults leave the message blank and the action hidden unless a setter is
         * called.
         */
        private var message: String? = ""

        private var actionText: String? = ""

        @DrawableRes
        private var customIconId: Int? = null

        @DrawableRes
        private var backgroundId: Int? = null

        @DrawableRes
        private var actionDrawableId: Int? = null

        /**
         * build reads this flag to show or hide the leading icon.
         */
        private var actionEnabled: Boolean = false

        private var actionCallback: (() -> Unit)? = null

        fun setMessage(message: String?) =
            apply { this.message = message }

        fun setActionText(actionText: String?) =
            apply { this.actionText = actionText }

        fun setIconId(@DrawableRes iconDrawableId: Int?) =
            apply { customIconId = iconDrawableId }

        fun setBackgroundId(@DrawableRes backgroundDrawableId: Int?) =
            apply { backgroundId = backgroundDrawableId }

        fun setActionDrawableId(@DrawableRes actionDrawableId: Int?) =
            apply { this.actionDrawableId = actionDrawableId }

        fun setActionEnabled(isEnabled: Boolean) =
            apply { actionEnabled = isEnabled }

        fun setActionCallback(actionCallback: (() -> Unit)) =
            apply { this.actionCallback = actionCallback }

        /**
         * The steps run in order: texts, icon, action drawable, background, icon visibility, and
         * then the callback. Each visibility change recalculates the margins.
         */
        fun build(): PlaySnackbar2 {
            val snackbar = PlaySnackbar2(context)

            // * message
            snackbar.setMessageText(message)

            // * actionText
            snackbar.setActionText(actionText)

            // * iconId
            customIconId?.apply { snackbar.setCustomIcon(this) }

            // The action drawable is applied even when the action text is empty and the action is
            // hidden.
            actionDrawableId?.let { snackbar.setActionDrawableIcon(it) }

            // * backgroundId
            snackbar.setCustomBackground(backgroundId ?: R.drawable.bg_snackbar)

            // * action enable
            if (actionEnabled) {
                // The icon's visibility follows actionEnabled, whatever icon resource was set.
                snackbar.showIcon()
            } else {
                snackbar.hideIcon()
            }

            // A callback is wired only when there is action text. The wrapper reads the builder's
            // callback when clicked, so if that callback is null the click does nothing.
            if (!actionText.isNullOrEmpty()) {
                snackbar.setActionCallback {
                    actionCallback?.invoke()
                }
            }

            // * return
            return snackbar
        }
    }

    companion object {
        /**
         * The entry point for building a snackbar through the Builder.
         */
        fun create(context: Context): Builder = Builder(context)
    }
}
