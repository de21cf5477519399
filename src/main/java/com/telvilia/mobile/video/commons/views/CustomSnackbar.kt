/*
 * Builds and shows a bottom transient bar whose content is an InAppMessageView, styled by a
 * message type. The companion create maps the type to an icon and a background drawable, builds
 * the content view through its builder, and picks an indefinite duration when action text is
 * given, otherwise a short one. The constructor applies the background and duration, widens the
 * bar on tablets, and installs a window-insets listener that pads the view and lifts it above the
 * system bottom inset. setActionCallback replaces the content's action callback after
 * construction.
 */
package com.telvilia.mobile.video.commons.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import logging.Logger
import com.telvilia.mobile.play.R
import video.support.isTablet

class CustomSnackbar(
    parent: ViewGroup,
    private val content: InAppMessageView,
    snackbarDuration: Int,
    backgroundResId: Int
) :
    BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {

    /**
     * Bottom margin captured on the first insets pass and reused afterwards, so the inset is never
     * stacked on an already lifted margin. Example: base 16 and inset 48 give 64 on every pass,
     * not 64 and then 112.
     */
    private var baseBottomMargin: Int? = null

    init {
        view.setBackgroundResource(backgroundResId)

        val margin = context.resources.getDimensionPixelSize(R.dimen.snackbar_horizontal_margin)
        val padding = context.resources.getDimensionPixelSize(R.dimen.snackbar_padding)

        setDuration(snackbarDuration)

        // Runs on each insets dispatch, so padding and margins are recomputed whenever the system
        // bars change.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(padding, margin, v, insets)
        }

        if (context.isTablet()) {
            // A failed cast or other exception is only logged, and the bar then keeps its default
            // width.
            try {
                val params = (view.layoutParams as ViewGroup.MarginLayoutParams)
                params.width = context.resources.getDimensionPixelSize(R.dimen.snackbar_tablet_width)
                view.layoutParams = params
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    private fun applyWindowInsets(
        padding: Int,
        margin: Int,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        v.setPadding(padding, padding, padding, padding)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // The horizontal margins are replaced, the top margin is kept, and the bottom margin is the
        // original bottom margin plus the system bottom inset.
        val bottomMargin = baseBottomMargin ?: params.bottomMargin.also { baseBottomMargin = it }
        params.setMargins(
            margin,
            params.topMargin,
            margin,
            bottomMargin + insets.systemWindowInsetBottom
        )
        v.layoutParams = params
        // The insets are handed back unchanged rather than marked consumed.
        return insets
    }

    fun setActionCallback(actionCallback: () -> Unit) {
        // Wraps the caller's lambda so the content view invokes it when the action fires.
        content.setActionCallback { actionCallback() }
    }

    enum class SnackbarType {
        INFO,
        WARNING,
        ERROR,
        SUCCESS
    }

    companion object {
        fun create(
            viewGroup: ViewGroup,
            messageText: String,
            playSnackBarType: SnackbarType = SnackbarType.INFO,
            actionAlignment: InAppMessageView.ActionAlignment = InAppMessageView.ActionAlignment.END,
            actionText: String? = null,
            actionTextColorId: Int? = null,
            actionTextDrawableResId: Int? = null,
            actionCallback: (() -> Unit)? = null,
        ): CustomSnackbar {
            val iconResId: Int = when (playSnackBarType) {
                SnackbarType.INFO -> R.drawable.ic_snackbar_info
                SnackbarType.WARNING -> R.drawable.ic_snackbar_warning
                SnackbarType.ERROR -> R.drawable.ic_snackbar_error
                SnackbarType.SUCCESS -> R.drawable.ic_snackbar_success
            }

            val backgroundResId: Int = when (playSnackBarType) {
                SnackbarType.INFO -> R.drawable.bg_snackbar_info
                SnackbarType.WARNING -> R.drawable.bg_snackbar_warning
                SnackbarType.ERROR -> R.drawable.bg_snackbar_error
                SnackbarType.SUCCESS -> R.drawable.bg_snackbar_success
            }

            // actionCallback may be null, in which case the wrapper does nothing when the action
            // fires.
            val builder = InAppMessageView.create(viewGroup.context)
                .setMessage(messageText)
                .setActionText(actionText)
                .enableIcon(true)
                .setIconDrawableId(iconResId)
                .setAlignment(actionAlignment)
                .setActionDrawableId(actionTextDrawableResId)
                .setBackgroundDrawableId(backgroundResId)
                .setActionCallback { actionCallback?.invoke() }

            if (actionTextColorId != null) {
                builder.setActionColor(actionTextColorId)
            }

            // Stays until dismissed while an action is offered, otherwise short.
            with(actionText) {
                return CustomSnackbar(
                    viewGroup,
                    builder.build(),
                    if (this !== null) BaseTransientBottomBar.LENGTH_INDEFINITE else BaseTransientBottomBar.LENGTH_SHORT,
                    backgroundResId
                )
            }
        }
    }
}
