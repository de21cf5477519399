/*
 * Builds and shows a non-cancelable MaterialDialog from a DialogInfo: a title, a subtitle, and up
 * to two action buttons. Each button runs its optional runnable and then dismisses the dialog. The
 * dialog's show event is forwarded to showListener.
 */
package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.widget.TextView
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlayActionButton

object InfoDialogHelper {
    data class DialogInfo(
        var activity: Activity? = null,
        var title: String? = null,
        var subTitle: Spanned? = null,
        var action: String? = null,
        var secondaryAction: String? = null,
        var actionRunnable: Runnable? = null,
        var actionRunnable2: Runnable? = null,
        val showListener: (() -> Unit)? = null,
    )

    private fun onShow(
        info: DialogInfo,
        di: DialogInterface,
    ) {
        info.showListener?.invoke()
    }

    fun show(info: DialogInfo) {
        // Shows nothing when the activity is null or already finishing.
        val hostActivity = info.activity?.takeIf { it.isFinishing.not() } ?: return
        val dialog = MaterialDialog(hostActivity)
            .maxWidth(R.dimen.new_dialog_default_width)
            .customView(R.layout.dialog_horizontal_info, scrollable = false, noVerticalPadding = true)
            .cancelable(false)
        // Clears the window background so only the custom layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<TextView>(R.id.txtTitle).setText(info.title)
        dialog.findViewById<TextView>(R.id.txtSubTitle).setText(info.subTitle)
        val mainActionButton = dialog.findViewById<PlayActionButton>(R.id.buttonAction).apply {
            this?.text = info.action
        }
        // The main button is hidden when there is no action text.
        mainActionButton?.isVisible = info.action != null
        // The second button is shown and wired only when secondaryAction is non-null; otherwise it
        // stays as the layout defines it.
        info.secondaryAction?.run {
            val actionBTn2 =
                dialog.findViewById<PlayActionButton>(R.id.buttonAction2).apply {
                    this?.text = info.secondaryAction
                }
            actionBTn2?.isVisible = true

            actionBTn2?.setOnActionClickListener { view ->
                info.actionRunnable2?.run()
                dialog.dismiss()
            }
        }
        mainActionButton.setOnActionClickListener { view ->
            info.actionRunnable?.run()
            dialog.dismiss()
        }
        dialog.onDismiss { }
        // showListener runs once the dialog is actually on screen, not when show() is called.
        dialog.setOnShowListener { di -> onShow(info, di) }
        dialog.cornerRadius(res = R.dimen.spacing)
        dialog.show()
    }
}
