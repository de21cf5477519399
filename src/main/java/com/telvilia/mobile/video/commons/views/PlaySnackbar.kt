/*
 * Hosts a content view in a BaseTransientBottomBar with a transparent frame and side margins. Its
 * bottom margin tracks the system window inset, and it gets a fixed width on tablets. The Factory
 * finds a host by walking up from a view, builds the content through PlaySnackbar2's builder, and
 * picks type-specific icons and the duration. The bar is returned unshown.
 */
package com.telvilia.mobile.video.commons.views

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.telvilia.mobile.play.R
import video.support.isTablet
import com.google.android.material.snackbar.BaseTransientBottomBar
import logging.Logger

/**
 * The content serves as both the bar's view and its ContentViewCallback; snackbarDuration takes
 * milliseconds or a LENGTH_ constant.
 */
class PlaySnackbar(
    parent: ViewGroup,
    content: PlaySnackbar2,
    snackbarDuration: Int = 4000

) : BaseTransientBottomBar<PlaySnackbar>(parent, content, content) {


    init {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        val sideMargin: Int = context.resources.getDimensionPixelSize(R.dimen.large_margin)
        setDuration(snackbarDuration)

        // Captured once; the listener resets to it before each dispatch, so base 0 with inset 48
        // yields 48 on every pass, not 48 then 96.
        val baseBottomMargin: Int =
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = baseBottomMargin
            applyWindowInsets(sideMargin, v, insets)
        }

        // If the params are not MarginLayoutParams, the cast fails, is logged, and the default
        // width stays.
        if (context.isTablet()) {
            try {
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = context.resources.getDimensionPixelSize(R.dimen.snackbar_width)
                    view.layoutParams = this
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }

    }

    enum class SnackbarType {
        INFO, WARNING, ERROR, SUCCESS
    }

    companion object Factory {


        fun makeOnView(
            view: View,
            messageText: String,
            playSnackBarType: SnackbarType = SnackbarType.INFO,
            actionText: String? = null,
            actionCallback: (() -> Unit)? = null,
        ): PlaySnackbar {
            // Without a suitable host, the view's direct parent is used and must be a ViewGroup.
            val parent = findSuitableParent(view) ?: view.parent as ViewGroup

            return makeOnGroup(
                viewGroup = parent,
                messageText = messageText,
                playSnackBarType = playSnackBarType,
                actionText = actionText,
                actionCallback = actionCallback
            )
        }



        fun makeOnViewWithIcon(
            view: View,
            messageText: String,
            iconEnable: Boolean = false,
            actionText: String? = null,
            actionCallback: (() -> Unit)? = null,
        ): PlaySnackbar {
            // No icon id is passed, and the constructor's 4000 ms duration applies.
            val parent = findSuitableParent(view) ?: view.parent as ViewGroup

            return makeOnGroupWithIcon(
                viewGroup = parent,
                messageText = messageText,
                iconEnable = iconEnable,
                actionText = actionText,
                actionCallback = actionCallback
            )
        }

        fun makeOnGroup(
            viewGroup: ViewGroup,
            messageText: String,
            playSnackBarType: SnackbarType = SnackbarType.INFO,
            actionText: String? = null,
            actionCallback: (() -> Unit)? = null,
        ): PlaySnackbar {
            // For example, ERROR gives ic_snackbar_error for the icon and ic_snackbar_error_action
            // for the action.
            val iconDrawableId = when (playSnackBarType) {
                SnackbarType.INFO -> R.drawable.ic_snackbar_info
                SnackbarType.WARNING -> R.drawable.ic_snackbar_warning
                SnackbarType.ERROR -> R.drawable.ic_snackbar_error
                SnackbarType.SUCCESS -> R.drawable.ic_snackbar_success
            }
            val actionDrawableId = when (playSnackBarType) {
                SnackbarType.INFO -> R.drawable.ic_snackbar_info_action
                SnackbarType.WARNING -> R.drawable.ic_snackbar_warning_action
                SnackbarType.ERROR -> R.drawable.ic_snackbar_error_action
                SnackbarType.SUCCESS -> R.drawable.ic_snackbar_success_action
            }


            // The builder always gets a lambda, which does nothing when actionCallback is null.
            // Without a callback the bar is LENGTH_SHORT; with one it is LENGTH_INDEFINITE.
            return PlaySnackbar2.create(viewGroup.context)
                .setMessage(messageText)
                .setActionText(actionText)
                .setActionEnabled(true)
                .setIconId(iconDrawableId)
                .setActionDrawableId(actionDrawableId)
                .setActionCallback {
                    actionCallback?.invoke()
                }.build()
                .let { snackBar ->
                    PlaySnackbar(
                        viewGroup, snackBar,
                        if (actionCallback == null) LENGTH_SHORT else LENGTH_INDEFINITE
                    )
                }

        }

        fun makeOnGroupWithIcon(
            viewGroup: ViewGroup,
            messageText: String,
            iconEnable: Boolean = false,
            @DrawableRes iconDrawableId: Int? = null,
            actionText: String? = null,
            actionCallback: (() -> Unit)? = null,
        ): PlaySnackbar {
            // iconEnable goes to setActionEnabled, and no action drawable is set.
            return PlaySnackbar2.create(viewGroup.context)
                .setMessage(messageText)
                .setActionText(actionText)
                .setActionEnabled(iconEnable)
                .setIconId(iconDrawableId)
                .setActionCallback {
                    actionCallback?.invoke()
                }.build()
                .let { snackBar ->
                    PlaySnackbar(
                        viewGroup, snackBar
                    )
                }

        }

        /**
         * Starts at the view itself. The first CoordinatorLayout, or FrameLayout with id
         * android.R.id.content, is returned at once. Other FrameLayouts overwrite fallback, so the
         * outermost one is returned, or null if none.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var fallback: ViewGroup? = null
            var viewParam = view
            do {
                if (viewParam is CoordinatorLayout) {
                    return viewParam
                } else if (viewParam is FrameLayout) {
                    if (viewParam.id == android.R.id.content) {
                        return viewParam
                    } else {
                        fallback = viewParam
                    }
                }
                // A parent that is not a View ends the walk.
                if (viewParam != null) {
                    val parent = viewParam.parent
                    viewParam = if (parent is View) parent else null
                }
            } while (viewParam != null)
            return fallback
        }

        /**
         * Runs after the bottom margin was reset to its base. It sets sideMargin left and right,
         * keeps the top, and adds the bottom system inset to the bottom margin. The insets are
         * returned unconsumed.
         */
        private fun applyWindowInsets(
            sideMargin: Int,
            view: View,
            compat: WindowInsetsCompat
        ): WindowInsetsCompat {
            view.setPadding(
                view.paddingLeft, view.paddingTop,
                view.paddingRight, view.paddingTop
            );
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    sideMargin,
                    this.topMargin,
                    sideMargin,
                    bottomMargin + compat.systemWindowInsetBottom
                )
                view.layoutParams = this
            }
            return compat
        }
    }
}
